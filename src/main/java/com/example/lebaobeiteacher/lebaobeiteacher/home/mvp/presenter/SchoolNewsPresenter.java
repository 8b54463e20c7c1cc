/*
 * Loads pages of a school's comnews list and deletes single news items for a SchoolNewsView. Each
 * method builds a parameter map, passes it through SecretUtil.secret, runs the request on a new
 * background thread and calls the view back on the Android main thread. Deleting does not reload
 * the list; the view must call comnews again to refresh.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SchoolNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.SchoolNewsView;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.BaseResult;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SchoolNewsPresenter extends BasePresenter<SchoolNewsView> {
    private final ApiStores apiService;

    public SchoolNewsPresenter(SchoolNewsView schoolNewsView) {
        attachView(schoolNewsView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void comnews(String comId, String page) {
        //加载数据
        Map<String, String> parm = new HashMap<>();
        parm.put("comid", comId);
        // Only comid goes through SecretUtil.secret, and page is added to the returned map
        // afterwards. With comid "5" and page "2", the secret call sees only comid=5, and the map
        // then gains page=2 before it is sent.
        Map<String, String> map = SecretUtil.secret(parm);
        map.put("page", page);
        Disposable subscribe = apiService.comnews(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolNews>() {
                               @Override
                               public void accept(SchoolNews schoolNews) throws Exception {
                                   //加载成功
                                   mvpView.getDataSuccess(schoolNews);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.getDataFail(throwable.getMessage());
                            }
                        });
    }

    /**
     * Deletes one news item by id through delComNews, with id as the only field.
     */
    public void delete(String id){
        Map<String, String> parm = new HashMap<>();
        parm.put("id", id);
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.delComNews(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(BaseResult baseResult) throws Exception {
                                   //加载成功
                                   mvpView.deleteSuccess(baseResult.getMsg());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.deleteError("删除失败");
                            }
                        });
    }
}
