/*
 * Holds a YoushiView and the ApiStores client taken from the ApiManager singleton at construction.
 * It defines no request methods of its own.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.YoushiView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class YoushiPresenter extends BasePresenter<YoushiView> {
    private final ApiStores apiService;

    public YoushiPresenter(YoushiView mvpView) {
        attachView(mvpView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }


}
