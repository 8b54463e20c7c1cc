package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Attendance;

public interface InGardenView {
    void attendanceSuccess(Attendance data);
    void attendanceError(String errorMsg);

    /**
     * Unlike the other success callbacks here, this one also passes an int position with the message.
     */
    void leaveSuccess(String msg,int position);
    void leaveFail(String errorMsg);

    void checkSuccess(String msg);
    void checkFail(String errorMsg);

}
