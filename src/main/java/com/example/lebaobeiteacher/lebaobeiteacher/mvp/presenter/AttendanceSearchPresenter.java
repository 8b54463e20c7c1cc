/*
 * Fetches attendance records for one user over a date range and reports the outcome to an
 * AttendanceSearchView. getSearchData builds a parameter map, adds a synnum value from SecretUtil,
 * sends the request on a new thread and delivers the result on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.AttendanceSearchView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AttendanceSearchPresenter extends BasePresenter<AttendanceSearchView> {

    private final ApiStores apiService;

    public  AttendanceSearchPresenter(AttendanceSearchView view){
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getSearchData(String uid, String comid, String startdate, String enddate){
        Map<String, String> map = new HashMap<>(16);
        map.put("uid",uid);
        map.put("comid",comid);
        // synnum is put into the map directly here, whereas the other presenters pass their whole
        // map through SecretUtil.secret.
        map.put("synnum", SecretUtil.getSecret());
        map.put("startdate",startdate);
        map.put("enddate",enddate);

        apiService.attendanceSearch(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mode -> {
                            // A reply with code 1 goes to getDataSuccess; any other code sends the
                            // server's msg to getDataFail, and a network or parsing error sends
                            // the exception's message.
                            if (mode.getCode() == 1){
                                mvpView.getDataSuccess(mode);
                            }else {
                                mvpView.getDataFail(mode.getMsg());
                            }
                        },
                        e -> mvpView.getDataFail(e.getMessage())
                );



    }



}
