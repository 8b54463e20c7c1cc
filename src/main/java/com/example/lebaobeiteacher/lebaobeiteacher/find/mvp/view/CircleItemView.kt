/*
 * Receives a loaded CircleItem on success, or an error message on failure.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view

import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.CircleItem

interface CircleItemView {

    fun getItemSuccess(circleItem:CircleItem)
    fun getItemError(message: String)
}
