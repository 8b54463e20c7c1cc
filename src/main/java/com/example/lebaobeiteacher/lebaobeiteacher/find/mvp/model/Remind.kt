/*
 * Response envelope whose Data carries num as an Int, plus imageurl.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model

/*
* 消息
* */
class Remind (
    val code: String,
    val msg: String,
    val data: Data
){
    class Data(
        val num: Int,
        val imageurl: String
    )
}
