/*
 * Loads the exhortation-letter list for a class page by page, and updates a letter's state on
 * behalf of the stored user. getData and getMoreData send identical requests and differ only in
 * which view callbacks they call, so the view can treat a first load and a following page
 * differently. A response with code 1 is success. Any other code passes the server msg to the
 * failure callback, and a thrown error gives the fixed text "暂无数据".
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.im.app.MyApp;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ExhortView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;
import com.telbelio.mvplibrary.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/*******************************************************************************
 *  类描述：
 *  Presenter:劝慰信
 *******************************************************************************/
public class ExhortPresenter extends BasePresenter<ExhortView> {
    /**
     * Shared by all three requests and fetched once from the ApiManager singleton.
     */
    private final ApiStores apiService;

    public ExhortPresenter(ExhortView mExhortView) {
        attachView(mExhortView);
        apiService=ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     *  劝说列表
     *  老师：不传uid
     * @param classid
     * @param page
     */
    public void getData(String classid,int page) {
        // page is converted with String.valueOf, so 2 is sent as "2"; only classid and page are
        // sent.
        Map<String,String> map=new HashMap<>(16);
        map.put("classid",classid);
        map.put("page",String.valueOf(page));

        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.getExhostList(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    exhort->{
                        // Only code 1 counts as success; for any other code the view gets just the
                        // msg, not the response object.
                        if (exhort.getCode()==1){
                            mvpView.getDataSuccess(exhort);
                        }else {
                            mvpView.getDataFail(exhort.getMsg());
                        }
                    } ,
                        error -> {
                            // Network or parsing failures lose their exception message and always
                            // show "暂无数据".
                            mvpView.getDataFail("暂无数据");
                        }
                );
    }

    /**
     * Same request as getData, but results go to getMoreDataSuccess or getMoreDataFail.
     */
    public void getMoreData(String classid,int page){
        Map<String,String> map=new HashMap<>(16);
        map.put("classid",classid);
        map.put("page",String.valueOf(page));

        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.getExhostList(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        exhort->{
                            if (exhort.getCode()==1){
                                mvpView.getMoreDataSuccess(exhort);
                            }else {
                                mvpView.getMoreDataFail(exhort.getMsg());
                            }
                        } ,
                        error -> {
                            mvpView.getMoreDataFail("暂无数据");
                        }
                );
    }

    //修改劝说信状态
    public void updateExState(String exid,String exstate) {
        // uid and uname are read through SPUtils with empty-string defaults, so if nothing was
        // stored the request still goes out with empty comfirmuid and comfirmname.
        String uid = (String) SPUtils.get(MyApp.getContext(), "uid", "");
        String uname = (String) SPUtils.get(MyApp.getContext(), "uname", "");
        Map<String,String> map=new HashMap<>(16);
        map.put("exid",exid);
        map.put("comfirmuid",uid);
        map.put("comfirmname",uname);
        map.put("exstate",exstate);

        Map<String, String> signMap = SecretUtil.secret(map);
        // Unlike the list calls, this one subscribes on Schedulers.io(); success shows
        // result.getMsg() and any error shows the fixed "修改失败".
        apiService.updateExstatue(signMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result->mvpView.updateSuccess(result.getMsg()),
                        error->mvpView.updateFail("修改失败")
                );
    }
}
