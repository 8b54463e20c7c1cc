/*
 * Response envelope for a paged post list: Data holds the Items with total and page_size, and each
 * Items nests its Video and Comment records.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model

class ClassCircle(
    val code: String,
    val msg: String,
    val data: Data
) {
    /**
     * total and page_size are Strings, so paging math must parse them first.
     */
    class Data(
        val list: List<Items>,
        val total: String,
        val page_size: String
    ) {

        /**
         * is_like is the only var, so it alone can change after parsing.
         */
        class Items(
            val classquanid: String,
            val name: String,
            val image: String,
            val type: String,
            val content: String,
            val add_time: String,
            val photo: List<String>,
            val video: List<Video>,
            val like: List<String>,
            var is_like: String,
            val comment: List<Comment>,
            val uid:String
        ) {
            class Video(
                val picurl: String,
                val preview: String
            )

            class Comment(
                val from_name: String,
                val to_name: String,
                val content: String,
                val uid: String,
                val id: String
            )
        }
    }
}
