/*
 * Loads pages of type "2" messages and deletes messages for a NoticeView. Each request runs on a
 * new thread, and its success or failure goes to the matching view callback on the Android main
 * thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.NoticeView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NoticePresenter extends BasePresenter<NoticeView> {
    private final ApiStores apiService;

    public NoticePresenter(NoticeView mvpView) {
        attachView(mvpView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }



    /**
     * Only the type is fixed, at "2"; the caller's four values pass through SecretUtil.secret, and
     * messageList receives the map it returns. Any error shows one fixed failure message.
     */
    public void getData(String comid, String classid, String uid, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("comid", comid);
        map.put("classid", classid);
        map.put("uid", uid);
        map.put("type", "2");
        map.put("page", page);
        Map<String, String> secret = SecretUtil.secret(map);
        apiService
                .messageList(secret)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        rece -> {
                                mvpView.getDataSuccess(rece);
                        },
                        e -> mvpView.getDataError("获取数据失败")
                );
    }

    /**
     * The id goes under the key "mid", and the map is sent as built, without SecretUtil.secret. On
     * success the view gets the message text from the response.
     */
    public void delete(String id) {
        HashMap<String,String> map = new HashMap<>();
        map.put("mid",id);
        apiService
                .delOverSendMessage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> mvpView.deleteSuccess(result.getMsg()),
                        e -> mvpView.deleteError("删除失败")
                );
    }
}
