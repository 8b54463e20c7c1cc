package com.example.lebaobeiteacher.lebaobeiteacher.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-to-show-menu row of {@link com.example.lebaobeiteacher.lebaobeiteacher.myview.SwipeItemLayout},
 * under the name that the news, plan and message lists import; its OnSwipeItemTouchListener is
 * the inherited one and swipes rows of either class.
 */
public class SwipeItemLayout extends com.example.lebaobeiteacher.lebaobeiteacher.myview.SwipeItemLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
