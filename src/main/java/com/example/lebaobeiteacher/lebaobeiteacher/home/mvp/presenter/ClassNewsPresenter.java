/*
 * Loads the paged news list of one class and deletes single news entries. Each request builds a
 * parameter map, runs it through SecretUtil.secret and calls ApiStores on a new thread. Results
 * are reported to the attached ClassNewsView on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ClassNewsView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ClassNewsPresenter extends BasePresenter<ClassNewsView> {
    private final ApiStores apiService;

    public ClassNewsPresenter(ClassNewsView mClassNewsView) {
        attachView(mClassNewsView);
        apiService= ApiManager.getInstance().getApiService(ApiStores.class);
    }
    /**
     * comid, classid and page are all sent as strings; page is passed through unchanged, so the
     * caller decides the page numbering.
     */
    public void comnews(String comid,String classid,String page){
        Map<String,String> map=new HashMap<>();
        map.put("comid",comid);
        map.put("classid",classid);
        map.put("page",page);
        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.classNews(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                       classNews->mvpView.getDataSuccess(classNews),
                        error ->mvpView.getDataFail(error.getMessage())
                );
    }

    /**
     * Success forwards the server message from result.getMsg(); any error is reported as the fixed
     * text "删除失败" rather than the exception message.
     */
    public void delete(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.delClassNews(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result->mvpView.deleteSuccess(result.getMsg()),
                        error ->mvpView.deleteError("删除失败")
                );
    }
}
