/*
 * Checks input for a publish screen. Each Published overload shows a toast on the view when a
 * required field is empty and otherwise does nothing; neither sends a request.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.PublishedView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class PublishedPresenter extends BasePresenter<PublishedView> {
    private final ApiStores apiService;

    public PublishedPresenter(PublishedView mvpView) {
        attachView(mvpView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }


    /**
     * The title is checked first and returns on failure, so an empty title with an empty cdn shows
     * only the title prompt.
     */
    public void Published(String title, String cdn) {
        if (title.isEmpty()){
            mvpView.mytost("请输入发表的主题");
            return;
        }
        if (cdn.isEmpty()){
            mvpView.mytost("请输入发表的类型");
        }
    }

    public void Published(String title) {
        if (title.isEmpty()){
            mvpView.mytost("请输入发表的主题");
        }
    }
}
