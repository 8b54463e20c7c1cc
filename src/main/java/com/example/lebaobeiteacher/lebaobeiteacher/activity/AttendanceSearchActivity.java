/*
 * Shows attendance records for one month. onCreate binds views, wires listeners, reads the company
 * and user ids from shared preferences, sets the range to the current month, installs the adapter
 * and then requests data. That order matters because the request reads uid, comid, startDate and
 * endDate. Requests go through the presenter's getSearchData, and the results come back through
 * getDataSuccess or getDataFail, which stop the spinner and switch between the list and the empty
 * panel. Pulling to refresh, tapping the empty panel and picking a month all send the same request
 * again.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airsaid.pickerviewlibrary.TimePickerView;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.AttendanceSearchAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.AttendanceSearch;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.AttendanceSearchPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.AttendanceSearchView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 考勤查询
 */
public class AttendanceSearchActivity extends MvpActivity<AttendanceSearchPresenter> implements AttendanceSearchView {

    /**
     * Appended to a "yyyy-MM" month to form the query range "yyyy-MM-01" to "yyyy-MM-31"; the end
     * day is 31 whatever the month's length.
     */
    private static final String START="-01";
    private static final String END="-31";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.iv_calendar)
    ImageView ivCalendar;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.xrv_recycle)
    RecyclerView xrvRecycle;
    @Bind(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    /**
     * Read once in initSp; each falls back to an empty string if nothing is stored.
     */
    private String comid;
    private String uid;
    private AttendanceSearchAdapter adapter;
    /**
     * The range currently shown, shared by every request path and updated when a month is picked.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_search);
        ButterKnife.bind(this);
        initListener();
        initSp();
        initView();
        initRecycle();
        initData();
    }

    private void initListener(){
        back.setOnClickListener(this);
        ivCalendar.setOnClickListener(this);
        clEmpty.setOnClickListener(this);
        // The lambda reads the fields when it runs, so a pull refresh uses the last month chosen.
        srlRefresh.setOnRefreshListener(() -> mvpPresenter.getSearchData(uid,comid,startDate,endDate));
    }

    private void initSp(){
        comid = (String) SPUtils.get(AttendanceSearchActivity.this, "comid", "");
        uid = (String) SPUtils.get(AttendanceSearchActivity.this, "uid", "");
    }

    private void initView(){
        // A fixed locale keeps the month string in the form the range suffixes expect.
        String format = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        startDate=format+START;
        endDate=format+END;
        tvDate.setText(format);
    }

    private void initRecycle(){
        adapter=new AttendanceSearchAdapter();
        xrvRecycle.setLayoutManager(new LinearLayoutManager(this));
        xrvRecycle.setAdapter(adapter);
    }

    private void initData(){
        // Setting refreshing from code does not fire the refresh listener, so the spinner is shown
        // here and the request is made directly.
        srlRefresh.setRefreshing(true);
        mvpPresenter.getSearchData(uid,comid,startDate,endDate);//展示本月的打卡记录

    }
    @Override
    protected void initdata() {

    }

    @Override
    protected AttendanceSearchPresenter createPresenter() {
        return new AttendanceSearchPresenter(this);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.back:
               finish();
               break;
           case R.id.iv_calendar:
               // The picker offers only year and month; the chosen date is reduced to "yyyy-MM"
               // below.
               TimePickerView pvCustomYearMonth = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
               pvCustomYearMonth.setCyclic(true);
               pvCustomYearMonth.setTextSize(4);
               // 时间选择后回调
               pvCustomYearMonth.setOnTimeSelectListener(date -> {
                   // Updates the label and the range together before refetching, so the label and
                   // the query always show the same month.
                   String format = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
                   tvDate.setText(format);
                   startDate=format+START;
                   endDate=format+END;
                   srlRefresh.setRefreshing(true);
                   mvpPresenter.getSearchData(uid,comid,startDate,endDate);

               });
               pvCustomYearMonth.show();
               break;
           case R.id.cl_empty:
               // Tapping the empty panel retries with the current range.
               srlRefresh.setRefreshing(true);
               mvpPresenter.getSearchData(uid,comid,startDate,endDate);
               break;
       }
    }

    @Override
    public void getDataSuccess(AttendanceSearch body) {
        srlRefresh.setRefreshing(false);
        clEmpty.setVisibility(View.GONE);
        // Replaces the list with the returned rows and hides the empty panel; only getDataFail
        // shows the panel.
        adapter.setData(body.getData().getList());
    }

    @Override
    public void getDataFail(String error) {
        srlRefresh.setRefreshing(false);
        // The adapter is cleared so rows from an earlier month do not stay visible next to the
        // empty panel.
        adapter.setEmpty();
        clEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void mytost(String str) {
        // Passes presenter messages on to the base class's toast helper.
        toastShow(str);
    }
}
