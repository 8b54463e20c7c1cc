/*
 * A notice send reports success with a message string and failure through mytost.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

public interface SendNoticeView {
    void sendNoticeSuccess(String msg);
    void mytost(String errorMsg);
}
