/*
 * Delivers a loaded BabyLeave object to the implementing view on success, or a failure message
 * string instead.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.BabyLeave;

public interface AttendanceDetailView {
    void getDataSuccess(BabyLeave data);
    void getDataFail(String errorMsg);
}
