/*
 * Response envelope with code, msg and a list of Data records.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model

class CircleItem(
    val code: String,
    val msg: String,
    val data: List<Data>
) {

    /**
     * Every field is a String, like and comment included.
     */
    class Data(
        val classquan_id: String,
        val user_id: String,
        val comment_id: String,
        val imageurl: String,
        val uname: String,
        val like: String,
        val comment: String
    )
}
