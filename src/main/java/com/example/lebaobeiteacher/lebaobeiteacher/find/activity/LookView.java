/*
 * Callbacks that LookPresenter uses to give the screen the column list or an error message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

public interface LookView {
    /**
     * 数据展示的接口 写了两个
     */

    public void getDataSuccess(LookMode success);
    public void getDataFail(String error);
}
