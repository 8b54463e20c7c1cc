/*
 * Filters repeated clicks: onNoDoubleClick runs at once when the view id differs from the last
 * one, but a click on the same id within 1000 ms of the last accepted click is dropped.
 */
package com.valtetor.microbroadcast.utils

import android.view.View
import java.util.Calendar

abstract class PerfectClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    private val MIN_CLICK_DELAY_TIME = 1000
    private var id=-1
    override fun onClick(v: View) {
        val calendar= Calendar.getInstance()
        val currentTime=calendar.timeInMillis

        val newId=v.id
        if (id!=newId){
            id=newId
            lastClickTime=currentTime
            onNoDoubleClick(v)
            return
        }

        // Only accepted clicks reset the time: after 5000, a click at 5800 is ignored, one at 6000
        // is still ignored, and one at 6001 passes.
        if ((currentTime-lastClickTime)>MIN_CLICK_DELAY_TIME){
            lastClickTime=currentTime
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View)
}
