/*
 * Fetches a child's leave record for one date: getData puts bid and date in a map, passes it
 * through SecretUtil.secret and calls babyLeave on the shared service. The request runs on a new
 * thread, and its result or failure reaches the attached view on the main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.AttendanceDetailView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AttendanceDetailPresenter extends BasePresenter<AttendanceDetailView>{

    private final ApiStores apiStores;

    /**
     * attachView runs first so that mvpView is set before any request can complete.
     */
    public AttendanceDetailPresenter(AttendanceDetailView attendanceDetailView) {
        attachView(attendanceDetailView);
        apiStores = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getData(String bid,String date){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bid",bid);
        paramsMap.put("date",date);
        // Only the map returned by secret is sent; the raw parameter map is not passed on.
        Map<String, String> map = SecretUtil.secret(paramsMap);
        apiStores.babyLeave(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        leave -> mvpView.getDataSuccess(leave),
                        error ->mvpView.getDataFail("获取列表失败")
                );
    }
}
