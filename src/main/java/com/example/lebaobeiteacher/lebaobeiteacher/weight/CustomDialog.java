/*
 * Builds a small confirm dialog in code, with no layout resource. The Builder collects an optional
 * title, an optional message and up to two button texts with listeners. create() turns them into a
 * new dialog: a rounded white vertical panel holding whichever parts were set, then a row of
 * equal-width buttons. Each button passes its click to its listener together with the dialog and
 * its DialogInterface button constant, and the dialog never dismisses itself on a click.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small confirm dialog: a title, a message and a negative and a positive button. A button calls
 * its listener with this dialog and DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE; the
 * listener decides whether to dismiss.
 */
public class CustomDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * A null title or message leaves that text view out of the panel.
         */
        private String title;
        private String message;
        /**
         * A null button text leaves that button out; a null listener keeps the button but makes
         * its click do nothing.
         */
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current fields, so one Builder can make several
         * alike dialogs.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // The no-title feature must be requested before setContentView below, because Android
            // refuses window features once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are in dp scaled by screen density. At density 2.0 the padding is 32 px on
            // every side except 16 px at the bottom, the corner radius is 16 px and the panel is
            // 560 px wide.
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            root.setBackground(background);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(16);
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(0, pad, 0, pad);
                root.addView(messageView);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (negativeText != null) {
                // Width 0 with weight 1 makes the buttons share the row equally; one button fills
                // the row, and with none the row stays empty.
                buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (positiveText != null) {
                buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);
            dialog.setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
            // The window's own background is made transparent so only the rounded white panel
            // shows, corners included.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        /**
         * Wraps the click so the listener receives the dialog and which, the same arguments a
         * platform dialog passes to a DialogInterface.OnClickListener.
         */
        private Button button(CustomDialog dialog, String text, DialogInterface.OnClickListener listener, int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
            return button;
        }
    }
}
