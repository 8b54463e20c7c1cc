/*
 * Shows and tracks a single progress dialog, shows standalone confirm/cancel dialogs through
 * CBDialogBuilder, and dims or restores a window by changing its alpha. showDialog first calls
 * dismissDialog, then stores the new dialog in the shared field, so dismissDialog acts on the most
 * recent progress dialog.
 */
package com.valtetor.microbroadcast.utils

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.zhl.cbdialog.CBDialogBuilder
import java.lang.ref.WeakReference

object DialogUtil {
    /**
     * Holds only the dialog from showDialog; dialogs from showNormalDialog are never stored here.
     */
    private var dialog:Dialog?=null
    /**
     * 开始显示背景变暗的动画
     * @param window
     */
    fun startAlphAnimotion(window: Window){
        val attributes=window.attributes
        // Sets window alpha to 0.7, and endAlphAnimotion sets it back to 1; the change applies
        // only once the attributes are assigned back to the window.
        attributes.alpha=0.7f
        window.attributes=attributes
    }

    /**
     * 结束显示背景变暗的动画
     * @param window
     */
    fun endAlphAnimotion(window: Window){
        val attributes=window.attributes
        attributes.alpha=1f
        window.attributes=attributes
    }

    /**
     * 显示提示信息
     * @param msg
     */
    fun showDialog(context: Context, msg:String){
        // The reference is read right away, so the builder receives the same context that was
        // passed in.
        val reference=WeakReference<Context?>(context)
        dismissDialog()
        dialog=CBDialogBuilder(reference.get(),CBDialogBuilder.DIALOG_STYLE_PROGRESS,0.4f)
            .showCancelButton(true)
            .setMessage(msg)
            .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
            .setOnProgressOutTimeListener(3,object :
                CBDialogBuilder.onProgressOutTimeListener {
                override fun onProgressOutTime(dialog: Dialog?, tvText: TextView?) {
                    tvText!!.text = "出错啦！"
                }
            })
            .create()
        dialog?.show()

    }
    fun dismissDialog(){
        // Only a dialog that is still showing is dismissed and cleared; one that is already closed
        // stays in the field until the next showDialog replaces it.
        if (this.dialog!=null&&this.dialog!!.isShowing){
            dialog?.dismiss()
            this.dialog=null
        }
    }

    /**
     * 显示常规Dialog
     * @param title
     * @param msg
     * @param confirmButtonText
     * @param cancelButtonText
     * @param listener
     */
    fun showNormalDialog(context: Context,title:String,msg:String,confirmButtonText:String,cancelButtonText:String,listener:CBDialogBuilder.onDialogbtnClickListener){
        val reference=WeakReference<Context?>(context)
        // This dialog is not kept, so dismissDialog cannot close it.
        CBDialogBuilder(reference.get())
            .setTouchOutSideCancelable(true)
            .setCustomIcon(-1)
            .showCancelButton(true)
            .setTitle(title)
            .setMessage(msg)
            .setConfirmButtonText(confirmButtonText)
            .setCancelButtonText(cancelButtonText)
            .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_NORMAL)
            .setDialoglocation(10)
            .setButtonClickListener(true,listener)
            .create().show()
    }
}
