package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A container whose children stay where the code puts them with View.layout(), e.g. a value label
 * moved along above a SeekBar's thumb. It does no layout of its own.
 */
public class TextMoveLayout extends ViewGroup {

    public TextMoveLayout(Context context) {
        super(context);
    }

    public TextMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
