/*
 * Fetches one page of the food listing for a comid through the spindex endpoint and hands the
 * result, or the error message, to the attached FoodView on the main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.FoodView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FoodPresenter extends BasePresenter<FoodView> {
    /**
     * Obtained once from the ApiManager singleton in the constructor.
     */
    private final ApiStores apiService;

    public FoodPresenter(FoodView foodView) {
        attachView(foodView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * comid and page are the only parameters sent, both as given by the caller.
     */
    public void food(String comid, String page) {

        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        Map<String, String> map = new HashMap<>(16);
        map.put("comid", comid);
        map.put("page", page);
        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        // Request runs on a new thread; getDataSuccess and getDataFail are called on the main
        // thread.
        apiService.spindex(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        foodMode -> mvpView.getDataSuccess(foodMode),
                        error -> mvpView.getDataFail(error.getMessage())
                );

    }

}
