/*
 * Callback contract through which a presenter shows a short message or a request error.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.view;

public interface ChangePwdView  {
    void mytost(String msg);

    /**
     * 网络请求错误时展示
     *
     */
    void error(String msg);
}
