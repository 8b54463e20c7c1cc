/*
 * Fetches one page of type "1" messages for a NoticeView, so it reports through the same callbacks
 * as NoticePresenter, which asks for type "2". The request runs on a new thread, and the result or
 * a fixed failure message is delivered on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.NoticeView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RecePresenter extends BasePresenter<NoticeView> {
    private final ApiStores apiService;

    public RecePresenter(NoticeView mvpView) {
        attachView(mvpView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * Puts comid, classid, uid, page and the fixed type into a map, passes it through
     * SecretUtil.secret, and sends the returned map to messageList.
     */
    public void getData(String comid, String classid, String uid, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("comid", comid);
        map.put("classid", classid);
        map.put("uid", uid);
        map.put("type", "1");
        map.put("page", page);
        Map<String, String> secret = SecretUtil.secret(map);
        apiService
                .messageList(secret)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        rece -> {
                                mvpView.getDataSuccess(rece);
                        },
                        e -> mvpView.getDataError("获取数据失败")
                );
    }
}
