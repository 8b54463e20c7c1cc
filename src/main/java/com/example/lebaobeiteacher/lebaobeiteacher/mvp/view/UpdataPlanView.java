package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.UploadImg;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Code;

/**
 * Editing a teaching plan: the detail load, image upload (UpDataSuccess) and the save result (FbDataSuccess).
 */
public interface UpdataPlanView {
    void getDetailSuccess(TeachNews data);
    void getDataFail(String errorMsg);
    void UpDataSuccess(UploadImg data);
    void mytost(String msg);
    void FbDataSuccess(Code data);
}
