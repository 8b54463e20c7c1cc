/*
 * Binds a RecordVideoView to this presenter and gets the ApiStores client from the ApiManager
 * singleton when constructed, attaching the view before the client is fetched.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.RecordVideoView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class RecordVideoPresenter extends BasePresenter<RecordVideoView> {
    private final ApiStores apiService;

    public RecordVideoPresenter(RecordVideoView mvpView) {
        attachView(mvpView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void recordVideo(String path) {


    }


}
