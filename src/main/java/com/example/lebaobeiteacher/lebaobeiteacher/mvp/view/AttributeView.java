package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassListMode;

/**
 * Class list for the publish target dialog.
 */
public interface AttributeView {
    void getDataSuccess(ClassListMode data);
    void getDataFail(String errorMsg);
}
