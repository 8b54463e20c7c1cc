package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.FaceregisteredModeP;

/**
 * Child face registration: code 1 success, code 0 and errors failure.
 */
public interface FaceregisteredViewP {
    void getDataSuccess(FaceregisteredModeP data);
    void getDataFail(String errorMsg);
    void mytost(String msg);
}
