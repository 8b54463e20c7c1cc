/*
 * Requests a page of resources for a column through the resourceshow endpoint and hands the
 * outcome to the attached ResourcesView. Both request methods build a string map, run the call on
 * a new thread and deliver success or failure on the Android main thread. The second method also
 * sends a resource_name filter and does not show the loading indicator.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.util.Log;

import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ResourcesPresenter extends BasePresenter<ResourcesView> {
    private final ApiStores apiService;
    public ResourcesPresenter(ResourcesView view) {
        attachView(view);
         // The view is attached first; the ApiStores service comes from the shared ApiManager
         // instance and both request methods use it.
         apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }


    /*
     *推荐的presenter刷新请求
     */
    public void UpdataResources( String columnId,String page) {
        // Only this request shows the loading state; clearing it is left to the view's callbacks.
        mvpView.showloading();
        Map<String, String> map=new HashMap<>();
        map.put("column_id",columnId);
        map.put("page",page);
        //封装的ApiStores接口
        apiService.resourceshow(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    // Any exception the view throws while handling the result is caught and
                    // dropped, so it never reaches RxJava's error path.
                    try {
                        mvpView.getDataSuccess(mode);
                    } catch (Exception e) {
                    }
                }, throwable -> {
                    try {
                        mvpView.getDataFail(throwable.getMessage());
                    } catch (Exception e) {
                    }
                });

    }



    public void UpdataResourcessousuo( String column_id,String page,String resource_name) {
        Map<String, String> map=new HashMap<>();
        map.put("column_id",column_id);
        map.put("page",page);
        map.put("resource_name",resource_name);
        apiService.resourceshow(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    try {
                        mvpView.getDataSuccess(mode);
                    } catch (Exception e) {
                    }
                }, throwable -> {
                    try {
                        mvpView.getDataFail(throwable.getMessage());
                    } catch (Exception e) {
                        // Here a failure inside getDataFail is logged at debug level instead of
                        // being dropped silently.
                        Log.d("哈哈",e.toString());
                    }
                });

    }
}
