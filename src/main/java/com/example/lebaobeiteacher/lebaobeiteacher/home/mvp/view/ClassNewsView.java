/*
 * Callbacks for a ClassNews list: one pair for loading, one for deletion, where deletion success
 * carries only a message string.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ClassNews;

public interface ClassNewsView {
    void getDataSuccess(ClassNews data);
    void getDataFail(String errorMsg);

    void deleteSuccess(String msg);
    void deleteError(String errorMsg);
}
