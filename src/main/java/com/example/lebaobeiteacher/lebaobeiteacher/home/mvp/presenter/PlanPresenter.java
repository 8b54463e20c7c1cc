/*
 * Loads pages of a class's jiaoxue entries and deletes single entries for a PlanView. Both methods
 * pass their fields through SecretUtil.secret, run the call on a new background thread and deliver
 * the result on the Android main thread. The two methods are independent: delete only calls
 * deleteSuccess, so a refreshed list needs a separate plan call.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.PlanView;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.BaseResult;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.PlanMode;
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

public class PlanPresenter extends BasePresenter<PlanView> {
    private final ApiStores apiService;

    public PlanPresenter(PlanView planView) {
        attachView(planView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void plan(String comId, String classId, String page) {
        //加载数据
        Map<String, String> parm = new HashMap<>();
        parm.put("comid", comId);
        parm.put("classid", classId);
        // page goes into the map given to SecretUtil.secret, together with comid and classid. For
        // example, page "2" is processed along with the other two fields.
        parm.put("page", page);
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.jiaoxue(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlanMode>() {
                               @Override
                               public void accept(PlanMode planMode) throws Exception {
                                   //加载成功
                                   mvpView.getDataSuccess(planMode);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.getDataFail(throwable.getMessage());
                            }
                        });
    }

    /**
     * Deletes one entry by id, and id is the only field sent.
     */
    public void delete(String id){
        Map<String, String> parm = new HashMap<>();
        parm.put("id", id);
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.delTeaCont(map)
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
