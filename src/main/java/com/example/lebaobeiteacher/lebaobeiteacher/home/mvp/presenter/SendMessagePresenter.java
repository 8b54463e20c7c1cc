/*
 * Loads pages of a user's sent messages and deletes a single sent message for a SendMessageView.
 * Both methods put their fields into a map, pass it through SecretUtil.secret and call one
 * ApiStores method. The request runs on a new background thread, and the view is called back on
 * the Android main thread. List loading and deletion share no state, so after a delete the view
 * reloads by calling sendMessageList itself.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SendMessage;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.SendMessageView;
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

public class SendMessagePresenter extends BasePresenter<SendMessageView> {

    private final ApiStores apiService;

    public SendMessagePresenter(SendMessageView sendMessageView) {
        attachView(sendMessageView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }


    public void sendMessageList(String uid, String comid, final String page){
        // A capacity of 16 is HashMap's default, so this argument does not change how the map
        // behaves.
        Map<String, String> parm = new HashMap<>(16);
        parm.put("uid", uid);
        parm.put("comid", comid);
        parm.put("page", page);
        // uid, comid and page all go through SecretUtil.secret; nothing is added to the map
        // afterwards.
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.sendMessageList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendMessage>() {
                               @Override
                               public void accept(SendMessage sendMessage) throws Exception {
                                   //加载成功
                                   mvpView.getDataSuccess(sendMessage);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.getDataError("获取数据失败");
                            }
                        });
    }

    /**
     * Deletes one sent message by mid through delOverSendMessage, with mid as the only field.
     */
    public void deleteMessage(String mid){
        Map<String, String> parm = new HashMap<>(16);
        parm.put("mid", mid);
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.delOverSendMessage(map)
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
