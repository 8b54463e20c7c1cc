/*
 * Fetches the list of children for the current class: getData reads comid and classid from shared
 * preferences through the app context, passes them through SecretUtil.secret and calls babyList.
 * The result reaches the view's getDataSuccess on the main thread, or getDataFail with a fixed
 * message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.im.app.MyApp;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ChildrenFaceView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;
import com.telbelio.mvplibrary.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChildrenFacePresenter extends BasePresenter<ChildrenFaceView>{

    private final ApiStores apiService;

    public ChildrenFacePresenter(ChildrenFaceView view){
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getData(){
        Map<String, String> paramsMap = new HashMap<>();
        // The ids are read here rather than passed in; an unset key falls back to an empty string,
        // and that empty value is still sent.
        String comid = (String) SPUtils.get(MyApp.getContext(),"comid","");
        String classid = (String) SPUtils.get(MyApp.getContext(),"classid","");
        paramsMap.put("comid",comid);
        paramsMap.put("classid",classid);
        // Only the map returned by secret is sent to babyList.
        Map<String, String> map = SecretUtil.secret(paramsMap);
        apiService.babyList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        face ->mvpView.getDataSuccess(face),
                        error ->mvpView.getDataFail("获取数据失败")
                );
    }

}
