/*
 * Attaches a MySettingsView to this presenter and fetches the shared ApiStores service from
 * ApiManager at construction; the class holds no other logic or request methods.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.MySettingsView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class MySettingsPresenter extends BasePresenter<MySettingsView> {
	private final ApiStores apiService;

	public MySettingsPresenter(MySettingsView mySettingsView) {
		this.attachView(mySettingsView);
		apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}



}
