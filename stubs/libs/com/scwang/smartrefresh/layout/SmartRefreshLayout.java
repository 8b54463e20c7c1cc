// Stands in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by the registry).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Holds its content view; the pull gestures are autoRefresh()/autoLoadmore(), which call the listeners. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /**
     * Calls the listener at once on the calling thread, unlike SmartRefreshLayout, which first
     * animates the header open; until finishRefresh(), further calls return false.
     */
    public boolean autoRefresh() {
        if (refreshing || refreshListener == null) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadmore() {
        if (loading || loadmoreListener == null) {
            return false;
        }
        loading = true;
        loadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }
}
