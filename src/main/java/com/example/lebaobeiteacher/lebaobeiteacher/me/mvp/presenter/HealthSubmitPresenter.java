/*
 * Loads health-check records page by page from ApiStores.getHealthData for a uid and comid. The
 * page field is shared between getData, which resets it to 1, and getDataMore, which moves it
 * forward and steps back when a load fails. Each path reports to its own pair of view callbacks,
 * so the view can tell a first load from an appended one.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.model.HealthData;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.view.HealthSubmitView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HealthSubmitPresenter extends BasePresenter<HealthSubmitView> {

    private final ApiStores apiService;

    /**
     * Status that marks a successful HealthData response; any other code, including the int
     * default of 0, is treated as an error.
     */
    private final int CODE = 1;
    /**
     * The last page number requested. It is only changed by the two load methods and their
     * callbacks, which run on the main thread.
     */
    private int page = 1;

    public HealthSubmitPresenter(HealthSubmitView view) {
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getData(String uid, String comid) {
        // The reset makes every getData call a fresh first-page load, whatever getDataMore did
        // before.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", String.valueOf(page));
        map.put("synnum", SecretUtil.getSecret());
        map.put("comid", comid);
        apiService.getHealthData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HealthData>() {
                    @Override
                    public void accept(HealthData healthData) throws Exception {
                        if (CODE == healthData.getCode()) {
                            // The whole DataEntity, total and page_size included, goes to the view
                            // unchanged.
                            mvpView.getDataSuccess(healthData.getData());
                        } else {
                            mvpView.getDataError(healthData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.getDataError(throwable.getMessage());
                    }
                });
    }

    public void getDataMore(String uid, String comid) {
        // Incremented before the request, so the request asks for the next page. For example,
        // after getData the page is 1, so getDataMore asks for page 2. If that load fails the page
        // returns to 1, and a retry asks for page 2 again.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", String.valueOf(page));
        map.put("synnum", SecretUtil.getSecret());
        map.put("comid", comid);
        apiService.getHealthData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HealthData>() {
                    @Override
                    public void accept(HealthData healthData) throws Exception {
                        if (CODE == healthData.getCode()) {
                            mvpView.getMoreDataSuccess(healthData.getData());
                        } else {
                            // roll back the page that failed to load
                            page--;
                            mvpView.getMoreDataError(healthData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error rolls the counter back just as an error code does, so
                        // neither kind of failure skips a page.
                        page--;
                        mvpView.getMoreDataError(throwable.getMessage());
                    }
                });
    }
}
