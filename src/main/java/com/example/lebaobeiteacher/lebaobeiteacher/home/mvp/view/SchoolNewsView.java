/*
 * Load and delete callback pairs for SchoolNews, shaped like ClassNewsView and PlanView but with a
 * different data type.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SchoolNews;

public interface SchoolNewsView {
    void getDataSuccess(SchoolNews data);
    void getDataFail(String errorMsg);

    void deleteSuccess(String msg);
    void deleteError(String errorMsg);
}
