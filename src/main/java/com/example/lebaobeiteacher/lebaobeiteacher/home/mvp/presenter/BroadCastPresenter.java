/*
 * Requests a push address for the user's class with type "1": getData sends uid, comid and classid
 * through getPushStream on the io scheduler and handles the reply on the main thread. A reply with
 * code "1" passes getData().getTui() to getPushSuccess; any other code passes the server's msg to
 * getPushError, and a failed request passes a fixed message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.BroadCastView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BroadCastPresenter extends BasePresenter<BroadCastView> {

    private final ApiStores apiService;

    public BroadCastPresenter(BroadCastView view) {
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getData(String uid, String comid, String classid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("comid", comid);
        map.put("classid", classid);
        map.put("type", "1");
        apiService.getPushStream(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cast -> {
                            // Only the exact string "1" counts as success; a code of "0" or "01"
                            // goes to getPushError with the server's msg.
                            if (cast.getCode().equals("1")) {
                                mvpView.getPushSuccess(cast.getData().getTui());
                            } else {
                                mvpView.getPushError(cast.getMsg());
                            }
                        },
                        error -> mvpView.getPushError("获取播放地址失败")
                );
    }

}
