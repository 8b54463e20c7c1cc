package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * SMS password reset: the code request, the code check and the password change.
 */
public interface ForgetPswView {
    void codeFail(String msg);
    void verifyFail(String msg);
    void changeSuccess(String msg);
    void changeFail(String msg);
}
