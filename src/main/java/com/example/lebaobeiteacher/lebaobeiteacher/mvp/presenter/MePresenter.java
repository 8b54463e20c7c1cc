/*
 * Attaches a MeView to this presenter and obtains the shared ApiStores service from ApiManager
 * during construction; the class declares no request methods.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.MeView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class MePresenter extends BasePresenter<MeView> {
	private final ApiStores apiService;

	public MePresenter(MeView meView) {
		this.attachView(meView);
		apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}



}
