/*
 * Shows short messages through a single Toast that is built lazily from the app context and
 * reused, with its text set before each show.
 */
package com.valtetor.microbroadcast.utils

import android.annotation.SuppressLint
import android.widget.Toast
import com.example.lebaobeiteacher.im.app.MyApp

object ToastUtil {
    private var mToast: Toast? = null

    @SuppressLint("ShowToast")
    fun showMsg(msg: String) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApp.getContext(), "", Toast.LENGTH_SHORT)
        }
        mToast?.setText(msg)
        mToast?.show()
    }
}
