package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassPhotoListMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;

/**
 * Album photos: the page load, the upload result (dataSuccess) and the delete result.
 */
public interface ClassPhotoListView {
    void getDataSuccess(ClassPhotoListMode data);
    void dataSuccess(CzMode data);
    void getDataFail(String errorMsg);
    void deleteImgSuccess(String msg);
    void deleteImgFail(String errorMsg);
}
