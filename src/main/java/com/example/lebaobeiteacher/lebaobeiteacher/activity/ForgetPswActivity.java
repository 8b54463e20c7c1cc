/*
 * Runs a password-reset screen: the user enters a phone number, asks for a verification code, then
 * submits a new password with that code. onCreate inflates the layout, binds the widgets and sends
 * both buttons' clicks to onClick, which checks the input and then calls the presenter's getCode
 * or changeSubmit. The presenter answers through the ForgetPswView callbacks, and each of them
 * shows its message as a toast; only changeSuccess also closes the screen. A countdown
 * subscription kept in a field disables the code button while it runs and is disposed in
 * onDestroy.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.ForgetPswPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ForgetPswView;
import com.telbelio.mvplibrary.base.MvpActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPswActivity extends MvpActivity<ForgetPswPresenter> implements ForgetPswView {

    @Override
    protected ForgetPswPresenter createPresenter() {
        return new ForgetPswPresenter(this);
    }

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_code)
    TextView btCode;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    /**
     * Holds the running countdown so that onDestroy can stop it; it stays null until the first
     * valid code request.
     */
    private Disposable countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout, and before initData, which uses btCode and btSubmit.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        btCode.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_code:
                String phone = etPhone.getText().toString();
                if (phone.equals("")) {
                    toastShow("请输入手机号码");
                } else {
                    // The pattern accepts exactly 11 digits starting with 1: "13800138000" passes,
                    // while "1380013800" (10 digits) or "23800138000" fails and gets the format
                    // toast.
                    Pattern p = Pattern.compile("^1([0-9]{10})$");
                    Matcher m = p.matcher(phone);
                    if (m.matches()) {
                        // The code request goes out first, and then the countdown starts.
                        // doOnSubscribe disables the button as soon as subscribe is called.
                        // take(61) lets ticks 0 through 60 through, and map turns them into 60
                        // down to 0, so the label counts from 60 seconds to 0 seconds before
                        // completion restores it.
                        mvpPresenter.getCode(phone);
                        // 60-second countdown on the code button
                        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .take(61)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(count -> 60 - count)
                                .doOnSubscribe(disposable -> btCode.setEnabled(false))
                                .subscribe(
                                        count -> btCode.setText("倒计时:" + String.valueOf(count) + "秒"),
                                        error -> {
                                            // An error resets the button the same way completion
                                            // does, so the user can request a code again.
                                            btCode.setText("获取验证码");
                                            btCode.setEnabled(true);
                                        },
                                        () -> {
                                            btCode.setText("获取验证码");
                                            btCode.setEnabled(true);
                                        });
                    } else {
                        toastShow("请输入正确的手机格式");
                    }
                }
                break;
            case R.id.bt_submit:
                // The checks run in a fixed order: empty phone, phone format, empty password,
                // empty code. Only the first failure is reported, and changeSubmit is called only
                // when all four pass.
                String phone2 = etPhone.getText().toString();
                String psw = etPsw.getText().toString();
                String code = etCode.getText().toString();
                if (phone2.equals("")) {
                    toastShow("请输入手机号码");
                } else {
                    Pattern p2 = Pattern.compile("^1([0-9]{10})$");
                    Matcher m2 = p2.matcher(phone2);
                    if (m2.matches()) {
                        if (psw.equals("")) {
                            toastShow("请输入新密码");
                        } else {
                            if (code.equals("")) {
                                toastShow("请输入验证码");
                            } else {
                                mvpPresenter.changeSubmit(phone2, psw, code);
                            }
                        }
                    } else {
                        toastShow("请输入正确的手机格式");
                    }
                }
                break;
        }
    }

    @Override
    protected void initdata() {

    }

    @Override
    public void codeFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void verifyFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void changeSuccess(String msg) {
        // Only success closes the screen. The failure callbacks just show a toast and leave the
        // input in place so it can be corrected.
        toastShow(msg);
        finish();
    }

    @Override
    public void changeFail(String msg) {
        toastShow(msg);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the ticks, which would otherwise keep calling setText on btCode after
        // the activity is gone. countdown is null if no valid code request was made.
        if (countdown != null) {
            countdown.dispose();
        }
        super.onDestroy();
    }
}
