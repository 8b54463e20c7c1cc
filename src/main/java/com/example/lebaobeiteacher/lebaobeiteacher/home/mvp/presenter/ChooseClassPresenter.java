/*
 * Requests the schoolmate data for a uid at a comid: getClassStudent puts both into a map, passes
 * it through SecretUtil.secret, calls schoolmate on a new thread, and hands the reply or a fixed
 * failure message to the attached view on the main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ChooseClassView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChooseClassPresenter extends BasePresenter<ChooseClassView>{

    private final ApiStores apiStores;

    public ChooseClassPresenter(ChooseClassView view){
        attachView(view);
        apiStores = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * Returns nothing; results come back later only through mvpView, which the constructor
     * attaches.
     */
    public void getClassStudent(String comid,String uid){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("comid",comid);
        paramsMap.put("uid",uid);
        Map<String, String> map = SecretUtil.secret(paramsMap);
        apiStores.schoolmate(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        student ->mvpView.getDataSuccess(student),
                        error ->mvpView.getDataFail("获取数据失败")
                );
    }

}
