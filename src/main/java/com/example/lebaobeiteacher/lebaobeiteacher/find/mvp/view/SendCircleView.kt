/*
 * Receives the outcome of a circle post from SendCirclePresenter as a message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view

interface SendCircleView {

    fun submitSuccess(message:String)

    fun submitError(message:String)

}
