/*
 * Callback pair for Leave data: the object on success, a message string on failure.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Leave;

public interface LeaveView {
    void getDataSuccess(Leave data);
    void getDataFail(String errorMsg);
}
