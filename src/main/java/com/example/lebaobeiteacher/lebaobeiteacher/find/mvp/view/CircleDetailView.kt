/*
 * Receives one loaded ClassCircle.Data.Items entry on success, or an error message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view

import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.ClassCircle

interface CircleDetailView {

    fun getDetailSuccess(item:ClassCircle.Data.Items)
    fun getDetailError(message: String)
}
