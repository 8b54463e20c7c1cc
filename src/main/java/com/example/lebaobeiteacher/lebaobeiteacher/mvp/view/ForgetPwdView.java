package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ForgetPwdMode;

/**
 * Old reset form: only input prompts are sent through mytost.
 */
public interface ForgetPwdView {
    void getDataSuccess(ForgetPwdMode data);
    void getDataFail(String errorMsg);
    void mytost(String msg);
    void showdiago();
}
