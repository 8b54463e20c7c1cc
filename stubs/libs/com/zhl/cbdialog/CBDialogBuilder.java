// Stands in for CBDialog (com.zhl.cbdialog, not served by the registry).
package com.zhl.cbdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds a plain AlertDialog: the confirm button reports which == 0, the cancel button 1. The
 * progress style shows a spinner and the message, and reports a timeout to its listener.
 */
public class CBDialogBuilder {

    public static final int DIALOG_STYLE_NORMAL = 0;
    public static final int DIALOG_STYLE_PROGRESS = 1;
    public static final int DIALOG_ANIM_NORMAL = 0;
    public static final int DIALOG_ANIM_SLID_BOTTOM = 1;
    public static final int BUTTON_CONFIRM = 0;
    public static final int BUTTON_CANCEL = 1;

    private final Context context;
    private final int style;
    private boolean cancelable;
    private boolean showCancel;
    private String title;
    private String message;
    private String confirmText = "确定";
    private String cancelText = "取消";
    private onDialogbtnClickListener clickListener;
    private int outTimeSeconds;
    private onProgressOutTimeListener outTimeListener;

    public CBDialogBuilder(Context context) {
        this(context, DIALOG_STYLE_NORMAL, 1.0f);
    }

    /**
     * This stub ignores widthPercent and leaves the dialog at AlertDialog's own width, whereas the
     * library sizes the dialog by that share of the screen.
     */
    public CBDialogBuilder(Context context, int style, float widthPercent) {
        this.context = context;
        this.style = style;
    }

    public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CBDialogBuilder showCancelButton(boolean show) {
        this.showCancel = show;
        return this;
    }

    public CBDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CBDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CBDialogBuilder setConfirmButtonText(String text) {
        this.confirmText = text;
        return this;
    }

    public CBDialogBuilder setCancelButtonText(String text) {
        this.cancelText = text;
        return this;
    }

    /**
     * This setter and the icon and location setters below store nothing in this stub, so the
     * dialog opens with AlertDialog's default animation, no icon and the default position; the
     * library applies all three.
     */
    public CBDialogBuilder setDialogAnimation(int animation) {
        return this;
    }

    public CBDialogBuilder setCustomIcon(int iconRes) {
        return this;
    }

    public CBDialogBuilder setDialoglocation(int location) {
        return this;
    }

    /**
     * This stub ignores autoDismiss: AlertDialog's standard buttons close the dialog after every
     * click, whatever the flag says.
     */
    public CBDialogBuilder setButtonClickListener(boolean autoDismiss, onDialogbtnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public CBDialogBuilder setOnProgressOutTimeListener(int seconds, onProgressOutTimeListener listener) {
        this.outTimeSeconds = seconds;
        this.outTimeListener = listener;
        return this;
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (style == DIALOG_STYLE_PROGRESS) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(message);
            row.addView(text);
            AlertDialog dialog = builder.setView(row).create();
            if (outTimeListener != null) {
                dialog.setOnShowListener(d -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (dialog.isShowing()) {
                        outTimeListener.onProgressOutTime(dialog, text);
                    }
                }, outTimeSeconds * 1000L));
            }
            return dialog;
        }
        builder.setTitle(title).setMessage(message);
        builder.setPositiveButton(confirmText, (d, w) -> click((Dialog) d, BUTTON_CONFIRM));
        if (showCancel) {
            builder.setNegativeButton(cancelText, (d, w) -> click((Dialog) d, BUTTON_CANCEL));
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    private void click(Dialog dialog, int which) {
        if (clickListener != null) {
            clickListener.onDialogbtnClick(context, dialog, which);
        }
    }

    public interface onDialogbtnClickListener {
        void onDialogbtnClick(Context context, Dialog dialog, int which);
    }

    public interface onProgressOutTimeListener {
        void onProgressOutTime(Dialog dialog, TextView tvText);
    }
}
