package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.DoLoginMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.LoginMode;

/**
 * Login: the school login (loginSuccess) and then the chat login (getDataSuccess).
 */
public interface LoginView {
    void getDataSuccess(LoginMode data);
    void getDataFail(String errorMsg);
    void showdiago();
    void mytost(String msg);
    void loginSuccess(DoLoginMode data);
    void loginDataFail(String errorMsg);
}
