/*
 * Drives the in-garden attendance screen: it loads a class's attendance list, records a one-day
 * leave for a child, and signs a child in. Each method builds a parameter map and passes it
 * through SecretUtil.secret. It then calls ApiStores on a new thread and reports to the attached
 * InGardenView on the main thread. A non-success attendance code is turned into an empty
 * Attendance, so the view gets data unless the request itself fails.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Attendance;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.InGardenView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/*******************************************************************************
 *  类描述：
 *  Presenter:在园动态
 *******************************************************************************/
public class InGardenPresenter extends BasePresenter<InGardenView> {
    /**
     * Service shared by the three requests, fetched once in the constructor.
     */
    private final ApiStores apiStores;

    public InGardenPresenter(InGardenView mView) {
        attachView(mView);
        apiStores = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void getAttendance(String comid,String classid) {
        Map<String,String> map=new HashMap<>();
        map.put("comid",comid);
        map.put("classid",classid);
        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        apiStores.kqList(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        attendance ->{
                            // Code 1 passes the server object straight through to
                            // attendanceSuccess.
                            if (attendance.getCode() == 1) {
                                mvpView.attendanceSuccess(attendance);
                            } else {
                                // Any other code builds a stand-alone Attendance with pm_count and
                                // wd_count "0" and an empty list, and still reports it through
                                // attendanceSuccess; only a thrown error reaches attendanceError.
                                Attendance emptyAttendance = new Attendance();
                                Attendance.DataBean dataBean = new Attendance.DataBean();
                                dataBean.setPm_count("0");
                                dataBean.setWd_count("0");
                                // An empty ArrayList is set, so the list in the placeholder is
                                // never null.
                                dataBean.setList(new ArrayList<Attendance.DataBean.ListBean>());
                                emptyAttendance.setData(dataBean);
                                mvpView.attendanceSuccess(emptyAttendance);
                            }

                        },
                        error ->mvpView.attendanceError("获取数据失败")
                );

    }

    /**
     * position is never sent to the server; it is only handed back to leaveSuccess with the
     * message.
     */
    public void addLeave(String comid, String classid, String type,
                         String content, String bid, String bname, int position) {
        // starttime and endtime both get today's date as yyyy-MM-dd, so each leave recorded here
        // covers exactly one day; a fixed Locale.CHINA is used instead of the device default.
        String nowData = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        Map<String,String> map = new HashMap<>();
        map.put("comid",comid);
        map.put("classid",classid);
        map.put("starttime",nowData);
        map.put("endtime",nowData);
        map.put("content",content);
        map.put("bid",bid);
        map.put("bname",bname);
        map.put("type",type);

        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        // Success passes result.getMsg() and the untouched position; any error shows the fixed
        // "请假失败".
        apiStores.leaveAdd(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> mvpView.leaveSuccess(result.getMsg(),position),
                        error -> mvpView.leaveFail("请假失败")
                );

    }

    /**
     * type is always sent as "am" whatever the time of day, so every sign-in from this method
     * counts as a morning one.
     */
    public void checkIn(String comid,String classid,String classname,String baby_id,String baby_name) {
        Map<String,String> map=new HashMap<>();
        map.put("comid",comid);
        map.put("classid",classid);
        map.put("classname",classname);
        map.put("baby_id",baby_id);
        map.put("baby_name",baby_name);
        //上下午区别
        map.put("type","am");

        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        // Success shows result.getMsg(); any failure shows the fixed text "签到失败".
        apiStores.doSign(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result->mvpView.checkSuccess(result.getMsg()),
                        error ->mvpView.checkFail("签到失败")
                );

    }
}
