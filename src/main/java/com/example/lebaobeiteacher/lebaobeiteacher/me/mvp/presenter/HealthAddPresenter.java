/*
 * Sends health-check entries to ApiStores.addHealthData and reports the outcome to a
 * HealthAddView. Both getData overloads share one response path: code 1 calls getDataSuccess with
 * the server message, and any other code or a thrown error calls getDataError. Requests run on a
 * new thread, and results come back on the Android main thread so the view can update its UI
 * directly.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.view.HealthAddView;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.BaseResult;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HealthAddPresenter extends BasePresenter<HealthAddView> {


    private final ApiStores apiService;

    public HealthAddPresenter(HealthAddView addView) {
        // Attached in the constructor, so any later callback that uses mvpView runs after
        // attachView.
        attachView(addView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * Sends an empty map: no uid, check values or synnum. The response is handled exactly as in
     * the overload with arguments.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        apiService.addHealthData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (1 == baseResult.getCode()) {
                            mvpView.getDataSuccess(baseResult.getMsg());
                        } else {
                            mvpView.getDataError(baseResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage can return null for exceptions built without a message, so
                        // the view must accept a null error text here.
                        mvpView.getDataError(throwable.getMessage());
                    }
                });
    }

    /**
     * Each argument is sent as one string entry, with no empty or null checks. Parameter names and
     * keys differ in two places: id is sent as "uid" and name as "uname". All other keys match
     * their parameters.
     */
    public void getData(String id, String name, String comid,
                        String date, String type, String temperature, String hot, String throat, String diarrhea, String snot,
                        String vomit, String weak,String go_out_place,String mark) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", id);
        map.put("uname",name);
        map.put("comid", comid);
        map.put("date", date);
        map.put("type", type);
        map.put("temperature",temperature);
        map.put("hot", hot);
        map.put("throat", throat);
        map.put("diarrhea",diarrhea);
        map.put("snot",snot);
        map.put("vomit", vomit);
        map.put("weak",weak);
        map.put("go_out_place",go_out_place);
        map.put("mark",mark);
        // A fresh SecretUtil.getSecret value is computed for each call, not cached in the
        // presenter.
        map.put("synnum", SecretUtil.getSecret());
        apiService.addHealthData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if (1 == baseResult.getCode()) {
                            mvpView.getDataSuccess(baseResult.getMsg());
                        } else {
                            mvpView.getDataError(baseResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in the first overload, the text passed to the view may be null.
                        mvpView.getDataError(throwable.getMessage());
                    }
                });
    }
}
