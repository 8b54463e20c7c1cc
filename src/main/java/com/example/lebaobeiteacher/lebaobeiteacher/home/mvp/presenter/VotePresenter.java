/*
 * Requests the description of one vote by comid, adding a synnum from SecretUtil.getSecret(). The
 * reply goes to a VoteView on the Android main thread. Only a code of "1" counts as success; other
 * codes report the server's msg.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.VoteView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VotePresenter extends BasePresenter<VoteView> {

    private final ApiStores apiService;

    public VotePresenter(VoteView vView) {
        attachView(vView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getData(String comId) {
        Map<String, String> map = new HashMap<>();
        map.put("comid", comId);
        map.put("synnum", SecretUtil.getSecret());
        apiService.voteDescribe(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        voteList -> {
                            // The literal is on the left, so a null code goes to getDataError
                            // rather than throwing.
                            if ("1".equals(voteList.getCode())) {
                                mvpView.getDataSuccess(voteList);
                            } else {
                                mvpView.getDataError(voteList.getMsg());
                            }
                        },
                        throwable -> mvpView.getDataError("获取播放列表失败"));
    }

}
