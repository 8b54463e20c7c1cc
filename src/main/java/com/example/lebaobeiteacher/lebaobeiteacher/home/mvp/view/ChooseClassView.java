/*
 * Callback pair for class student data: a ClassStudent object on success, a message string on
 * failure.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ClassStudent;

public interface ChooseClassView {
    void getDataSuccess(ClassStudent data);
    void getDataFail(String errorMsg);
}
