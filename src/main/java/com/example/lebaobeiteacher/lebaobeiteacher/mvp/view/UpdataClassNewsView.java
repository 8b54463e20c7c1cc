package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.StudentNewsDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.UploadImg;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Code;

/**
 * Editing class news: the detail load, image upload (UpDataSuccess) and the save result (FbDataSuccess).
 */
public interface UpdataClassNewsView {
    void getDetailSuccess(StudentNewsDetail data);
    void getDataFail(String errorMsg);
    void UpDataSuccess(UploadImg data);
    void mytost(String msg);
    void FbDataSuccess(Code data);
}
