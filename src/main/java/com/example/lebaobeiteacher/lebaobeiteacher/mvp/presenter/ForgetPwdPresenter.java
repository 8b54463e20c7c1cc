/*
 * Validates a forgot-password form and runs the resend countdown on the code button. Both methods
 * check the login id, phone presence and phone format in that order, toasting only the first
 * problem found. Neither method sends a request.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import android.os.CountDownTimer;
import android.widget.Button;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ForgetPwdView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;
import com.telbelio.mvplibrary.utils.Validator;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {
	private final ApiStores apiService;

	public ForgetPwdPresenter(ForgetPwdView forgetPwdView) {
		this.attachView(forgetPwdView);
		apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}

	/**
	 * Once every check passes, a 60-second timer with 1-second ticks relabels the button and keeps
	 * it unclickable until onFinish restores the label.
	 */
	public void Getcode(String user_id, String teacher_phone, Button get_checkcode) {
		if (user_id.isEmpty()) {
			mvpView.mytost("请输入登录账号");
		} else if (teacher_phone.isEmpty()) {
			mvpView.mytost("请输入手机号");
		} else if (!Validator.isMobile(teacher_phone)) {
			mvpView.mytost("手机号格式不正确");
		} else {
			//倒计时类
			CountDownTimer timer = new CountDownTimer(60000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division truncates, so 59,999 ms left shows as 59; clickability is
					// switched off again on every tick.
					get_checkcode.setText((millisUntilFinished / 1000) + "秒");
					get_checkcode.setClickable(false);
				}

				@Override
				public void onFinish() {
					get_checkcode.setText("获取验证码");
					get_checkcode.setClickable(true);
				}
			};
			timer.start();
		}
	}

	/**
	 * Adds a non-empty check on the code after the same three checks; input that passes every
	 * check leads to no further action.
	 */
	public void GetPwd(String user_id, String teacher_phone, String checkcode) {
		if (user_id.isEmpty()) {
			mvpView.mytost("请输入登录账号");
		} else if (teacher_phone.isEmpty()) {
			mvpView.mytost("请输入手机号");
		} else if (!Validator.isMobile(teacher_phone)) {
			mvpView.mytost("手机号格式不正确");
		} else if (checkcode.isEmpty()){
			mvpView.mytost("请输入验证码");
		}
	}
}
