package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassPhotosMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;

/**
 * Album list: the page load and the album delete result (dataSuccess).
 */
public interface ClassPhotosView {
    void getDataSuccess(ClassPhotosMode data);
    void getDataFail(String errorMsg);
    void dataSuccess(CzMode data);
}
