/*
 * Attaches a DynamicView to this presenter and fetches the shared ApiStores service from
 * ApiManager at construction; the class defines no request methods of its own.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.DynamicView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class DynamicPresenter extends BasePresenter<DynamicView> {
	private final ApiStores apiService;

	public DynamicPresenter(DynamicView dynamicView) {
		this.attachView(dynamicView);
		apiService = ApiManager.getInstance().getApiService(ApiStores.class);
	}



}
