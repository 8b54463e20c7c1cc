/*
 * Loads the voting groups for a comid, checks whether a user may vote, and records a vote. Each
 * call goes through ApiStores, and replies reach a VoteGroupView on the main thread. Every request
 * is a plainly built map plus a synnum value from SecretUtil.getSecret(). A reply counts as
 * success only when its code is 1. Any other code sends the server's msg to the matching error
 * callback, and transport failures reach the same callback with the exception message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.VoteGroupView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 投票组别列表接口
 */

public class VoteGroupPresenter extends BasePresenter<VoteGroupView> {

    /**
     * Used as CODE.equals(...), so a null code falls into the error branch instead of throwing.
     * For example, a reply with code "0" sends its msg to getDataError.
     */
    private final String CODE = "1";
    private final ApiStores apiService;

    public VoteGroupPresenter(VoteGroupView vView) {
        attachView(vView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getData(String comId) {
        Map<String, String> map = new HashMap<>();
        map.put("comid", comId);
        // getSecret() is called anew for each request rather than being kept in a field.
        map.put("synnum", SecretUtil.getSecret());
        apiService.voteGroup(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        voteGroup -> {
                            if (CODE.equals(voteGroup.getCode())) {
                                mvpView.getDataSuccess(voteGroup);
                            } else {
                                mvpView.getDataError(voteGroup.getMsg());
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
                                // comId and bVoteUid are passed back with the reply, so the view
                                // learns which ids the check was for without keeping its own copy.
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
        map.put("vote_power_id", votePid);
        map.put("synnum", SecretUtil.getSecret());
        apiService.toVote(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // Here the code is compared as a number rather than against CODE. A
                            // result with code 1 passes its msg to getToVoteSuccess as the success
                            // text.
                            if (1 == result.getCode()) {
                                mvpView.getToVoteSuccess(result.getMsg());
                            } else {
                                mvpView.getToVoteError(result.getMsg());
                            }
                        },
                        throwable -> mvpView.getToVoteError(throwable.getMessage()));
    }
}
