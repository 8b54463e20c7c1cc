/*
 * Sends a new notice and reports the outcome to a SendNoticeView. sendNotice rejects an empty
 * title or content before any request is made. Otherwise it passes the fields, plus a fixed type,
 * through SecretUtil.secret and calls sendMessage on a new background thread. Results come back on
 * the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.SendNoticeView;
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

public class SendNoticePresenter extends BasePresenter<SendNoticeView> {
    private final ApiStores apiService;

    public SendNoticePresenter(SendNoticeView iView) {
        attachView(iView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void sendNotice(String rid, String sid, String sname, String title, String content,String comid,String classid){
        // An empty title is reported before content is checked, and either case returns without a
        // request. Both strings must be non-null, because isEmpty is called on them directly.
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
        parm.put("rid", rid);
        parm.put("sid", sid);
        parm.put("sname", sname);
        parm.put("title", title);
        parm.put("content", content);
        // type is the same fixed value on every call, so this presenter always sends this one kind
        // of message.
        parm.put("type", "2");
        parm.put("comid", comid);
        parm.put("classid", classid);
        // All eight fields, including comid and classid, go through SecretUtil.secret, and its
        // returned map is what sendMessage receives.
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.sendMessage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(BaseResult model) throws Exception {
                                   //加载成功
                                   mvpView.sendNoticeSuccess(model.getMsg());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.mytost("发送失败");
                            }
                        });
    }
}
