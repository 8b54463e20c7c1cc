/*
 * Attaches an AllergyView and obtains an ApiStores service from ApiManager in its constructor; it
 * declares no request methods.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.AllergyView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

public class AllergyPresenter extends BasePresenter<AllergyView> {

    private final ApiStores apiService;

    public AllergyPresenter(AllergyView view) {
        // attachView runs first so mvpView is set before anything else uses it.
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }
}
