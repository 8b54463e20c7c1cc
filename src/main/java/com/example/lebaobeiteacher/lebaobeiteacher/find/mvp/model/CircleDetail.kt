/*
 * Response envelope whose data reuses ClassCircle's post item type.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model

class CircleDetail(
    val code: String,
    val msg: String,
    val data:ClassCircle.Data.Items
)
