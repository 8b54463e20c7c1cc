/*
 * Holds only the push callback pair also found in BroadCastListView, with no list-loading
 * callbacks.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

public interface BroadCastView {
    void getPushSuccess(String msg);
    void getPushError(String errorMsg);

}
