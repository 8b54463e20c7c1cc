/*
 * Validates text for a send screen: SendMode shows a toast on the attached view when the content
 * is empty, and sends nothing in either case. The ApiStores client is fetched at construction.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.SendModeView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class SendModePresenter extends BasePresenter<SendModeView> {
    private final ApiStores apiService;

    public SendModePresenter(SendModeView mvpView) {
        attachView(mvpView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }


    public void SendMode(String content) {
        if (content.isEmpty()){
            mvpView.mytost("请输入发表的内容");
        }
    }
}
