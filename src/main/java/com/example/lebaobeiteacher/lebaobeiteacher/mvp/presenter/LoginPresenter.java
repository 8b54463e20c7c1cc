/*
 * Offers two login paths. loginp validates phone and password, then posts a fixed set of
 * parameters to a base address given to NetUtil. doLogin posts loginid and password through the
 * shared ApiStores service. Both pass the response object to the view unchanged, on the main
 * thread, and on error pass only the exception message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.LoginView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.NetUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {
	private final ApiStores apiService;

	public LoginPresenter(LoginView loginView) {
		attachView(loginView);
		apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}

	public void loginp(String phone, String psw, String clientId, String classId, String comId) {
		if (phone.isEmpty()) {
			mvpView.mytost("手机号不能为空");
		} else if (psw.isEmpty()) {
			mvpView.mytost("密码不能为空");
		} else {
			Map<String,String> params=new HashMap<>();
			params.put("classid",classId);
			params.put("clientId",clientId);
			params.put("comid",comId);
			params.put("mobile",phone);
			params.put("password",psw);
			// type is always sent as "1", whatever the caller passes.
			params.put("type","1");
			NetUtil.getmInstance().getnetjson("http://im.example:8888/").Login(params)
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(mode -> {
						// The response goes to the view without any check of its code, so the view
						// has to interpret success or failure itself.
						mvpView.getDataSuccess(mode);
					}, e -> {
						mvpView.getDataFail(e.getMessage());
					});

		}
	}

	/**
	 * Unlike loginp, this path does no empty-field checks before sending.
	 */
	public void doLogin(String loginid, String password){
		Map<String,String> map=new HashMap<>();
		map.put("loginid",loginid);
		map.put("password",password);
		apiService.doLogin(map)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mode -> {
					mvpView.loginSuccess(mode);
				}, e -> {
					mvpView.loginDataFail(e.getMessage());
				});
	}
}
