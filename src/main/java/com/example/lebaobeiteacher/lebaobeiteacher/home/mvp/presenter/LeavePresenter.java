/*
 * Fetches a class's leave records for one date and hands them to a LeaveView. Any reply without
 * success code becomes an empty result, so the view always receives a list. getData builds the
 * request, runs it on a new background thread and delivers the reply on the Android main thread.
 * Each subscription goes into a CompositeDisposable, which detachView clears before the base
 * detach runs.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Leave;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.LeaveView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LeavePresenter extends BasePresenter<LeaveView>{
    private final ApiStores apiStores;
    /** The requests sent, disposed when the view detaches so no reply reaches a closed screen. */
    private final CompositeDisposable requests = new CompositeDisposable();

    public LeavePresenter(LeaveView iView) {
        attachView(iView);
        apiStores = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getData(String comid,String classid,String date){
        Map<String,String> parm = new HashMap<>();
        parm.put("comid",comid);
        parm.put("classid",classid);
        // Only comid and classid pass through SecretUtil.secret. date is put into the returned map
        // afterwards, so it is not part of what that call processed.
        Map<String, String> map = SecretUtil.secret(parm);
        map.put("date",date);
        Disposable subscribe = apiStores.leaveIndex(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Leave>() {
                    @Override
                    public void accept(Leave leave) throws Exception {
                        // Code 1 is the only value treated as success; any other code, such as 0,
                        // takes the else branch.
                        if (leave.getCode() == 1){
                            mvpView.getDataSuccess(leave);
                        }else {
                            // Builds a Leave whose data holds an empty list, so the view gets
                            // getDataSuccess with zero entries instead of an error.
                            Leave emptyLeave = new Leave();
                            Leave.DataBean dataBean = new Leave.DataBean();
                            dataBean.setList(new ArrayList<Leave.DataBean.ListBean>());
                            emptyLeave.setData(dataBean);
                            mvpView.getDataSuccess(emptyLeave);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parse failures land here, and the view gets a fixed message
                        // instead of the throwable's text.
                        mvpView.getDataFail("获取数据失败");
                    }
                });
        requests.add(subscribe);
    }

    @Override
    public void detachView() {
        // Clearing first disposes every pending request, so none of their consumers run after
        // detach. clear, unlike dispose, leaves the container usable for later getData calls.
        requests.clear();
        super.detachView();
    }
}
