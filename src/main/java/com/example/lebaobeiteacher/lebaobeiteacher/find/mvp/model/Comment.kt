/*
 * Response envelope whose Data is a single comment record.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model

class Comment(
    val code: String,
    val msg: String,
    val data: Data
) {
    /**
     * Unlike ClassCircle's Comment, it adds to_uid, uname and addtime.
     */
    class Data(
        val id: String,
        val content: String,
        val from_name: String,
        val to_uid: String,
        val to_name: String,
        val uname: String,
        val addtime: String,
        val uid: String
    )
}
