/*
 * Loads a class's attendance list and records one child's check-out for an OutGardenView. When the
 * reply code is not success, getAttendance reports the server message and then substitutes an
 * empty result. checkOut posts a single sign record with a fixed type. Both methods run the
 * request on a new background thread and deliver results on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Attendance;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.OutGardenView;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.BaseResult;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OutGardenPresenter extends BasePresenter<OutGardenView>{
    private final ApiStores apiStores;

    public OutGardenPresenter(OutGardenView iView) {
        attachView(iView);
        apiStores = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getAttendance(String comId,String classId){
        Map<String,String> parm = new HashMap<>();
        parm.put("comid",comId);
        parm.put("classid",classId);
        // comid and classid are the only fields given to SecretUtil.secret, and its returned map
        // is what kqList receives.
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiStores.kqList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Attendance>() {
                    @Override
                    public void accept(Attendance attendance) throws Exception {
                        // Only code 1 counts as success.
                        if (attendance.getCode() == 1){
                            mvpView.attendanceSuccess(attendance);
                        }else {
                            // The server's msg goes out first. An Attendance with both counts set
                            // to the string "0" and an empty list then goes to attendanceSuccess,
                            // so the view receives a reply of the usual shape with nothing in it.
                            mvpView.attendanceError(attendance.getMsg());
                            Attendance emptyAttendance = new Attendance();
                            Attendance.DataBean dataBean = new Attendance.DataBean();
                            dataBean.setPm_count("0");
                            dataBean.setWd_count("0");
                            dataBean.setList(new ArrayList<Attendance.DataBean.ListBean>());
                            emptyAttendance.setData(dataBean);
                            mvpView.attendanceSuccess(emptyAttendance);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only reports an error here; unlike a non-1 code, no
                        // empty Attendance follows it.
                        mvpView.attendanceError("获取数据失败");
                    }
                });
    }

    /**
     * Sends one check-out for a single child. All five identifying fields plus a fixed type value
     * go through SecretUtil.secret before doSign is called.
     */
    public void checkOut(String comId,String classId,String className,String babyId,String babyName){
        Map<String,String > parm = new HashMap<>();
        parm.put("comid",comId);
        parm.put("classid",classId);
        parm.put("classname",className);
        parm.put("baby_id",babyId);
        parm.put("baby_name",babyName);
        // type is hard-coded, so this method always sends this one type value.
        parm.put("type","pm");
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiStores.doSign(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        // The reply's msg is passed on without checking its code, so a reply with
                        // a non-success code still arrives through checkOutSuccess.
                        mvpView.checkOutSuccess(baseResult.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only transport or parse failures reach checkOutFail, and they carry a
                        // fixed message.
                        mvpView.checkOutFail("签到失败");
                    }
                });
    }
}
