/*
 * Swaps a button's label for a waiting text and disables it while work runs, then restores the
 * label and enables it again.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button that shows a waiting text, and takes no clicks, while its request runs. */
public class LoadingButton extends AppCompatButton {
    private CharSequence buttonText;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        // The label is saved only while enabled, so a second showLoading call cannot store the
        // waiting text as the label.
        if (isEnabled()) {
            buttonText = getText();
        }
        setText("请稍候…");
        setEnabled(false);
    }

    public void showButtonText() {
        if (buttonText != null) {
            setText(buttonText);
        }
        setEnabled(true);
    }
}
