/*
 * Fetches the vote entries for one group within a comid, checks vote permission and submits a
 * vote. Each call goes through ApiStores, with results delivered on the main thread to a
 * VoteListView. Parameters go out as a plain map plus a synnum from SecretUtil.getSecret().
 * Success means a response code of 1. Any other code forwards the server's msg to the error
 * callback, and network errors forward the exception message. canVote and toVote send the same
 * first three parameters: comid, b_vote_uid and vote_uid.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.VoteListView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 投票列表接口
 */

public class VoteListPresenter extends BasePresenter<VoteListView> {

    /**
     * Kept on the left of equals, so a null code from the server goes to the error callback
     * instead of throwing.
     */
    private final String CODE = "1";
    private final ApiStores apiService;

    public VoteListPresenter(VoteListView vView) {
        attachView(vView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getData(String comId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("comid", comId);
        // group_id is sent together with comid, so the list is requested for a single group.
        map.put("group_id", groupId);
        map.put("synnum", SecretUtil.getSecret());
        apiService.voteList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        voteList -> {
                            if (CODE.equals(voteList.getCode())) {
                                mvpView.getDataSuccess(voteList);
                            } else {
                                mvpView.getDataError(voteList.getMsg());
                            }
                        },
                        throwable -> mvpView.getDataError(throwable.getMessage()));
    }

    public void canVote(String comId, String bVoteUid, String voteUid) {
        Map<String, String> map = new HashMap<>();
        map.put("comid", comId);
        map.put("b_vote_uid", bVoteUid);
        map.put("vote_uid", voteUid);
        map.put("synnum", SecretUtil.getSecret());
        apiService.canVote(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        canVote -> {
                            if (CODE.equals(canVote.getCode())) {
                                // The request's comId and bVoteUid are returned to the view with
                                // the reply, tying the answer to the ids that were checked.
                                mvpView.getCanVoteSuccess(canVote, comId, bVoteUid);
                            } else {
                                mvpView.getCanVoteError(canVote.getMsg());
                            }
                        },
                        throwable -> mvpView.getCanVoteError(throwable.getMessage()));

    }

    public void toVote(String comId, String bVoteUid, String voteUid, String name, String votePid) {
        Map<String, String> map = new HashMap<>();
        map.put("comid", comId);
        map.put("b_vote_uid", bVoteUid);
        map.put("vote_uid", voteUid);
        map.put("vote_name", name);
        // toVote sends the canVote parameters plus vote_name and vote_power_id.
        map.put("vote_power_id", votePid);
        map.put("synnum", SecretUtil.getSecret());
        apiService.toVote(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // The code is compared as an int here, unlike the string check against
                            // CODE in the other two methods.
                            if (1 == result.getCode()) {
                                mvpView.getToVoteSuccess(result.getMsg());
                            } else {
                                mvpView.getToVoteError(result.getMsg());
                            }
                        },
                        throwable -> mvpView.getToVoteError(throwable.getMessage()));
    }

}
