/*
 * Runs a password reset by SMS code. getCode asks the server to send a code to a mobile number;
 * changeSubmit verifies the code and, only when that succeeds, submits the new password. Both use
 * the shared ApiStores service, run requests on a new thread and deliver results to the view on
 * the main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ForgetPswView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ForgetPswPresenter extends BasePresenter<ForgetPswView> {
	private final ApiStores apiService;

	public ForgetPswPresenter(ForgetPswView forgetPswView) {
		attachView(forgetPswView);
		apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}

	public void getCode(String phone){
		Map<String,String> map=new HashMap<>();
		map.put("mobile",phone);
		apiService.getCode(map)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mode -> {
					// Only code 0 is reported to the view; any other code produces no callback.
					if (mode.getCode() == 0) {
						mvpView.codeFail(mode.getMsg());
					}
				}, e ->mvpView.codeFail("获取验证码失败"));
	}


	public void changeSubmit(String phone,String newPsw,String code) {
		HashMap<String, String> map=new HashMap<>();
		map.put("mobile",phone);
		map.put("code",code);
		apiService.verifyCode(map)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mode -> {
					// The password change is nested inside the verification result, so it runs
					// only when verification returns code 1. The phone number is sent as loginid.
					if (mode.getCode() == 1) {
						HashMap<String, String> changeMap=new HashMap<>();
						changeMap.put("loginid",phone);
						changeMap.put("new_password",newPsw);
						apiService.changePsw(changeMap)
								.subscribeOn(Schedulers.newThread())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(changeMode -> {
									if (changeMode.getCode() == 1) {
										mvpView.changeSuccess(changeMode.getMsg());
									}else {
										mvpView.changeFail(changeMode.getMsg());
									}
								}, e ->mvpView.changeFail("修改密码失败"));
					}else {
						// Any verification code other than 1 passes the server's message to
						// verifyFail.
						mvpView.verifyFail(mode.getMsg());
					}
				}, e ->mvpView.verifyFail("验证失败,请检查验证码"));
	}
}
