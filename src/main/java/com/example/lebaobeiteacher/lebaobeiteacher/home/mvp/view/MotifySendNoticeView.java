/*
 * Same two methods as SendNoticeView; failures arrive through mytost with a message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

public interface MotifySendNoticeView {
    void sendNoticeSuccess(String msg);
    void mytost(String errorMsg);

}
