package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.AttendanceSearch;

/**
 * Attendance search: code 1 goes to getDataSuccess, anything else to getDataFail.
 */
public interface AttendanceSearchView {
    void getDataSuccess(AttendanceSearch data);
    void getDataFail(String errorMsg);
    void mytost(String msg);
}
