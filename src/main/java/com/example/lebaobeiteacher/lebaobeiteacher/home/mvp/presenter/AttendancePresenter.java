/*
 * Attaches an AttendanceView and gets the ApiStores service, but declares no request methods, so
 * it makes no network calls itself.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.AttendanceView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class AttendancePresenter extends BasePresenter<AttendanceView> {
    private final ApiStores apiStores;

    public AttendancePresenter(AttendanceView view) {
        attachView(view);
        apiStores = ApiManager.getInstance().getApiService(ApiStores.class);
    }

}
