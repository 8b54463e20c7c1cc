/*
 * Defines a success and an error callback for each class circle request: reminders, the circle
 * list, adding and removing likes, adding comments, and deleting items or comments. Reminder,
 * circle and added-comment results arrive as Remind, ClassCircle and Comment objects; like and
 * deletion successes pass only a message string.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view

import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.ClassCircle
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.Comment
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.Remind

interface ClassCircleView {

    fun getRemindSuccess(remind:Remind)

    fun getRemindError(message: String)

    fun getCircleSuccess(classCircle: ClassCircle)

    fun getCircleError(message: String)


    fun addLikeSuccess(message: String)

    fun addLikeError(message: String)


    fun delLikeSuccess(message: String)

    fun delLikeError(message: String)

    fun addCommentSuccess(comment: Comment)

    fun addCommentError(message: String)

    fun delItemSuccess(message: String)

    fun delItemError(message: String)

    fun delCommentSuccess(message: String)

    fun delCommentError(message: String)

}
