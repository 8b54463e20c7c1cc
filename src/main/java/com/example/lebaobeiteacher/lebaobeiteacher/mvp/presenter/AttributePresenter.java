/*
 * Requests the grade list for a school, class and power id and passes the parsed reply, or the
 * error message, to an AttributeView on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.AttributeView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AttributePresenter extends BasePresenter<AttributeView> {
    private final ApiStores apiService;

    public AttributePresenter(AttributeView view) {
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getclass(String comid, String classid, String powerid) {
        Map<String, String> map = new HashMap<>();
        map.put("comid", comid);
        map.put("classid", classid);
        map.put("powerid", powerid);
        // The map that SecretUtil.secret returns is the one sent, so the request must use this
        // reassigned map and not the one built above.
        map = SecretUtil.secret(map);
        apiService.gradeList(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    // No code check is made here, so any reply that parses, including one
                    // reporting a server-side failure, reaches getDataSuccess and the view must
                    // inspect it.
                    mvpView.getDataSuccess(mode);
                }, e -> {
                    mvpView.getDataFail(e.getMessage());
                });
    }
}
