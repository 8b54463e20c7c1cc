/*
 * Shows one class's pick-up attendance list and lets the teacher record a child's check-out.
 * onCreateView binds the views, wraps the RecyclerView in a status layout, reads the class ids
 * from preferences and wires the adapter callbacks. initData shows the loading view and asks the
 * presenter for attendance; attendanceSuccess or attendanceError then swaps the layout. A
 * confirmed check-out goes through the presenter, and checkOutSuccess stamps the row at the index
 * saved in position. The list and position fields are shared between the adapter callbacks and the
 * presenter callbacks.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.AttendanceDetailActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.OutGardenAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Attendance;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.OutGardenPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.OutGardenView;
import com.telbelio.mvplibrary.base.MvpFragment;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class OutGardenFragment extends MvpFragment<OutGardenPresenter> implements OutGardenView {
    @Bind(R.id.rv_in_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.tv_in_class)
    TextView inClass;
    /**
     * Rows the adapter shows; the click callbacks index into this field, and attendanceSuccess
     * replaces it with the server's list before handing it to the adapter.
     */
    private List<Attendance.DataBean.ListBean> list = new ArrayList<>();
    private OutGardenAdapter adapter;
    /**
     * Status wrapper around the RecyclerView, used to switch between the loading, success and
     * error views.
     */
    private StatusLayoutManager layout;
    private String classname;
    private String comid;
    private String classid;
    /**
     * Index of the row whose check-out was last confirmed; checkOutSuccess uses it to update that
     * row.
     */
    private int position = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_garden, container, false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because recyclerView is null until the views are bound.
        layout = setLayout(recyclerView);
        initView();
        initListener();
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The ids default to empty strings when the keys are unset, and they are reused for every
        // request this fragment makes.
        classname = (String) SPUtils.get(getContext(), "classname", "");
        comid = (String) SPUtils.get(getContext(), "comid", "");
        classid = (String) SPUtils.get(getContext(), "classid", "");
        // Both counts read 0 until attendanceSuccess replaces this text with the server's totals.
        inClass.setText(classname + "(应离园:0,未离园:0)");

    }

    private void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        //创建适配器
        adapter = new OutGardenAdapter(list, getContext());
        recyclerView.setAdapter(adapter);
        // The lambda parameter shadows the field, so this.position is needed to save the tapped
        // row for checkOutSuccess.
        adapter.setCheckInCallback(position -> {
            this.position = position;
            //补签逻辑
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("签到");
            builder.setMessage("补签后无法撤销，您确认要给" + list.get(position).getBabyname() + "补签到吗？");
            // The request goes out only on confirm; the loading layout stays up until
            // checkOutSuccess or checkOutFail swaps it back.
            builder.setPositiveButton("确定", (dialog, which) -> {
                layout.showLoadingLayout();
                mvpPresenter.checkOut(comid, classid, classname, list.get(position).getUid(), list.get(position).getBabyname());
            });
            builder.setNegativeButton("取消", (dialog, which) -> {

            });
            builder.show();

        });
        // Opens the detail screen for the tapped child, passing the name and id under the keys
        // babyName and babyId.
        adapter.setItemClickListener(i -> {
            //获取点击项的宝贝的姓名和 宝贝 id
            String babyname = list.get(i).getBabyname();
            String uid = list.get(i).getUid();
            Bundle bundle = new Bundle();
            bundle.putString("babyName", babyname);
            bundle.putString("babyId", uid);
            startActivity(AttendanceDetailActivity.class, bundle);
        });
    }

    /**
     * The result arrives later in attendanceSuccess or attendanceError, which replace the loading
     * view.
     */
    private void initData() {
        layout.showLoadingLayout();
        mvpPresenter.getAttendance(comid, classid);
    }

    /**
     * Reloads the attendance list by running initData again.
     */
    @Override
    protected void initretry() {
        initData();
    }

    @Override
    protected OutGardenPresenter createPresenter() {
        return new OutGardenPresenter(this);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void attendanceSuccess(Attendance attendance) {
        layout.showSuccessLayout();
        //设置总人数
        inClass.setText(classname + "(应离园:" + attendance.getData().getClasscount() + ",未离园:" + attendance.getData().getPm_count() + ")");
        // Replacing the field keeps later clicks indexed against the same rows the adapter now
        // shows.
        list = attendance.getData().getList();
        adapter.setData(list);
    }

    @Override
    public void attendanceError(String error) {
        layout.showErrorLayout();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void checkOutSuccess(String msg) {
        layout.showSuccessLayout();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        //刷新页面内容
        //刷新UI
        list.get(position).setPm_dn_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        adapter.setData(list);
    }

    @Override
    public void checkOutFail(String error) {
        // The success layout is shown again only to clear the loading view; the list itself is
        // left unchanged.
        layout.showSuccessLayout();
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

    }
}
