/*
 * Loads a stream list for a user's class: getData builds a map of uid, comid, classid and a fixed
 * type, calls getPullStream, and passes the result to the attached view on the main thread, or a
 * fixed error message if the request fails.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.BroadCastListView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BroadCastListPresenter extends BasePresenter<BroadCastListView>{

    private final ApiStores apiService;

    public BroadCastListPresenter(BroadCastListView view){
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getData(String uid,String comid,String classid){
        Map<String, String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("comid",comid);
        map.put("classid",classid);
        // The type goes out as one comma-separated string, "2,3", not as two entries.
        map.put("type","2,3");
        // Each call subscribes on a new thread and observes on the main thread, so the view
        // callbacks can touch widgets.
        apiService.getPullStream(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list ->mvpView.getDataSuccess(list),
                        error -> mvpView.getDataError("获取播放列表失败")
                );

    }
}
