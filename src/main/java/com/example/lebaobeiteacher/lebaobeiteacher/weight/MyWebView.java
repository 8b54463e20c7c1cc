package com.example.lebaobeiteacher.lebaobeiteacher.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView of the class-news page; it behaves as a plain WebView. */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
