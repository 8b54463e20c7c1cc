package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.FaceregisteredMode;

/**
 * Face registration: code 1 success, code 0 and errors failure.
 */
public interface FaceregisteredView {
    void getDataSuccess(FaceregisteredMode data);
    void getDataFail(String errorMsg);
    void mytost(String msg);
}
