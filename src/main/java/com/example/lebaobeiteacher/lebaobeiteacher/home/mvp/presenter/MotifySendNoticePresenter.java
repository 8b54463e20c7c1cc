/*
 * Sends an edited notice for an existing message id and reports the outcome to a
 * MotifySendNoticeView. sendNotice checks title and content locally first. It then passes the
 * fields through SecretUtil.secret, runs the call on a new background thread and calls back on the
 * Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.MotifySendNoticeView;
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

public class MotifySendNoticePresenter extends BasePresenter<MotifySendNoticeView> {
    private final ApiStores apiService;

    public MotifySendNoticePresenter(MotifySendNoticeView iView) {
        attachView(iView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void sendNotice(String mid, String title, String content){
        // Validation stops at the first empty field: an empty title is reported before content is
        // looked at, and no request is sent in either case. title and content must be non-null,
        // since isEmpty is called on them directly.
        if (title.isEmpty()){
            mvpView.mytost("请输入标题");
            return;
        }
        if (content.isEmpty()){
            mvpView.mytost("请输入内容");
            return;
        }

        //加载数据
        Map<String, String> parm = new HashMap<>();
        parm.put("mid", mid);
        parm.put("title", title);
        parm.put("content", content);
        // mid, title and content all go through SecretUtil.secret, and the map it returns is what
        // editSendMessage receives.
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.editSendMessage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                               // Any reply that parses is treated as success and its msg is passed
                               // on, whatever code the server put in it.
                               @Override
                               public void accept(BaseResult model) throws Exception {
                                   //加载成功
                                   mvpView.sendNoticeSuccess(model.getMsg());
                               }
                           },
                        new Consumer<Throwable>() {
                            // Only transport or parse failures reach this branch, and they show a
                            // fixed message rather than the throwable's text.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.mytost("发送失败");
                            }
                        });
    }
}
