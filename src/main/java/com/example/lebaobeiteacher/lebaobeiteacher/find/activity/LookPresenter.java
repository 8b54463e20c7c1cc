/*
 * Fetches the column list for LookActivity. The constructor attaches the view and takes the
 * ApiStores service from the shared ApiManager. columnshow sends one request with the column type,
 * runs it on a new thread and delivers either the result or the error message to the view on the
 * main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LookPresenter extends BasePresenter<LookView> {
    private final ApiStores apiService;

    public LookPresenter(LookView view) {
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * 查看资源板块栏目展示
     */
    public void columnshow( String column_type) {
        Map<String, String> map = new HashMap<>();
        //请求所用到的参数
        map.put("column_type", column_type);
        apiService.columnshow(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LookMode>() {
                    @Override
                    public void accept(LookMode shows) throws Exception {
                        // Exceptions thrown inside the view callback are caught and printed, so the
                        // screen stays where it stopped.
                        try {
                            mvpView.getDataSuccess(shows);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        try {
                            // Unlike the success path, an exception thrown by getDataFail is
                            // dropped without printing. The message passed on can be null if the
                            // throwable carries none.
                            mvpView.getDataFail(throwable.getMessage());
                        }catch (Exception e){}
                    }
                });
    }
}
