/*
 * Shows a class attendance list and lets the user record a leave or a make-up check-in for one
 * child. Class name and ids come from shared preferences once, and each presenter call passes them
 * on. Adapter row callbacks open dialogs that store the row index, switch the status layout to
 * loading and call the presenter. The presenter answers through the InGardenView callbacks, which
 * restore the layout, patch the stored row in `list` locally and push the list back to the
 * adapter. `list` is shared by every callback and is replaced whenever attendance arrives.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.AttendanceDetailActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.InGardenAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Attendance;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.InGardenPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.InGardenView;
import com.telbelio.mvplibrary.base.MvpFragment;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class InGardenFragment extends MvpFragment<InGardenPresenter> implements InGardenView {


    /**
     * Read once in initView; an absent preference leaves the value as the empty-string default.
     */
    private String classname,comid,classid ;
    @Bind(R.id.rv_in_recycler)
    RecyclerView recyclerView ;
    private InGardenAdapter adapter;
    @Bind(R.id.tv_in_class)
    TextView inClass ;
    private StatusLayoutManager layout;
    /**
     * Starts empty and is handed to the adapter, then replaced by reference in attendanceSuccess;
     * callbacks read this field at click time, so they index whichever list is current.
     */
    private List<Attendance.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Row picked for the pending check-in, kept until checkSuccess patches its time.
     */
    private int checkPosition = 0 ;
    /**
     * Row picked for the pending leave request, later read by leaveSuccess.
     */
    private int leavePosition = 0 ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_garden, container, false);
        // Binding must come first, because setLayout, initView and initListener all use the bound
        // views.
        ButterKnife.bind(this,view) ;
        // The returned manager switches between loading, success and error states and is used by
        // every presenter callback, so it must exist before any row can be clicked.
        layout = setLayout(recyclerView);
        initView();
        initListener() ;
        return view ;
    }



    @SuppressLint("SetTextI18n")
    private void initView() {
        classname = (String) SPUtils.get(getContext(),"classname","");
        comid = (String) SPUtils.get(getContext(),"comid","");
        classid = (String) SPUtils.get(getContext(),"classid","");
        // Counts stay at zero in the header until attendanceSuccess rewrites it with server
        // figures.
        inClass.setText(classname+"(应到:0,未到:0)");

    }

    private void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new InGardenAdapter(list, getContext());
        recyclerView.setAdapter(adapter);
        // One callback object serves two row actions: the leave button and the make-up check-in
        // button.
        adapter.onLeaveClick(new InGardenAdapter.LeaveCallback() {
            @Override
            public void callback(int position) {
                String content = list.get(position).getContent();
                // A row whose content is already set, for example by leaveSuccess, gets no dialog.
                if (!content.isEmpty()){
                    return;
                }
                String uid = list.get(position).getUid();
                String babyname = list.get(position).getBabyname();
                Dialog dialog = new Dialog(getContext(), R.style.mydialog);
                View inflate = getLayoutInflater().inflate(R.layout.dialog_leave, null);
                RadioGroup radioGroup = inflate.findViewById(R.id.radioGroup);
                RadioButton things = inflate.findViewById(R.id.thing_leave);
                ConstraintLayout thingsContain = inflate.findViewById(R.id.thing_container);
                CheckBox checkBox1_1 = inflate.findViewById(R.id.checkBox1_1);
                CheckBox checkBox1_2 = inflate.findViewById(R.id.checkBox1_2);
                CheckBox checkBox1_3 = inflate.findViewById(R.id.checkBox1_3);
                RadioButton sickLeave = inflate.findViewById(R.id.sick_leave);
                ConstraintLayout sickContain = inflate.findViewById(R.id.sick_container);
                CheckBox checkBox2_1 = inflate.findViewById(R.id.checkBox2_1);
                CheckBox checkBox2_2 = inflate.findViewById(R.id.checkBox2_2);
                CheckBox checkBox2_3 = inflate.findViewById(R.id.checkBox2_3);
                CheckBox checkBox2_4 = inflate.findViewById(R.id.checkBox2_4);
                TextView cancel = inflate.findViewById(R.id.cancel);
                TextView sure = inflate.findViewById(R.id.sure);
                // Only one reason group is visible at a time, matching the checked leave type.
                radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    switch (checkedId) {
                        case R.id.sick_leave:
                            thingsContain.setVisibility(View.GONE);
                            sickContain.setVisibility(View.VISIBLE);
                            break;
                        case R.id.thing_leave:
                            thingsContain.setVisibility(View.VISIBLE);
                            sickContain.setVisibility(View.GONE);
                            break;
                    }
                });
                cancel.setOnClickListener(v -> dialog.dismiss());
                sure.setOnClickListener(v -> {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each group is an else-if chain, so only the first checked box counts even if
                    // several are ticked. If the type is checked but no box is, a toast is shown
                    // and the dialog stays open.
                    if (things.isChecked()){
                        if (checkBox1_1.isChecked()){
                            stringBuilder.append(checkBox1_1.getText().toString());
                            stringBuilder.append(",");
                        }else if (checkBox1_2.isChecked()){
                            stringBuilder.append(checkBox1_2.getText().toString());
                            stringBuilder.append(",");
                        }else if(checkBox1_3.isChecked()){
                            stringBuilder.append(checkBox1_3.getText().toString());
                        }else {
                            toastShow("请选择事假原因");
                            return;
                        }
                    }
                    if (sickLeave.isChecked()){
                        if (checkBox2_1.isChecked()){
                            stringBuilder.append(checkBox2_1.getText().toString());
                            stringBuilder.append(",") ;
                        }else if (checkBox2_2.isChecked()){
                            stringBuilder.append(checkBox2_2.getText().toString());
                            stringBuilder.append(",");
                        }else if(checkBox2_3.isChecked()){
                            stringBuilder.append(checkBox2_3.getText().toString());
                            stringBuilder.append(",");
                        }else if(checkBox2_4.isChecked()){
                            stringBuilder.append(checkBox2_4.getText().toString());
                        }else {
                            toastShow("请选择病假原因");
                            return;
                        }
                    }
                    // The trailing comma is trimmed. Example: with checkBox1_2 ticked, the builder
                    // holds its text plus ",", and the comma is cut. The last box of each group
                    // adds no comma, so there is nothing to trim.
                    String reason = stringBuilder.toString();
                    if (reason.endsWith(",")){
                        reason = reason.substring(0,reason.length()-1);
                    }
                    // Stored before the request so the success callback knows which row to mark.
                    leavePosition = position ;
                    layout.showLoadingLayout();
                    dialog.dismiss();
                   // The type code is "1" when the first radio is checked and "2" otherwise.
                   mvpPresenter.addLeave(comid,classid,things.isChecked()?"1":"2",reason,uid,babyname,position);
                }) ;

                dialog.setContentView(inflate);
                dialog.show() ;
            }

            @Override
            public void attendanceCallback(int position) {
                // Asks for confirmation because the dialog text states a make-up check-in cannot
                // be undone.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("签到");
                builder.setMessage("补签后无法撤销，您确认要给"+list.get(position).getBabyname()+"补签到吗？");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    // Saved so checkSuccess can stamp the time on this row.
                    checkPosition = position ;
                    layout.showLoadingLayout();
                    mvpPresenter.checkIn(comid,classid,classname,list.get(position).getUid(),list.get(position).getBabyname());
                });
                // The negative button only closes the dialog; no request is sent.
                builder.setNegativeButton("取消", (dialog, which) -> {

                });
                builder.show();
            }
        });
        // Tapping a row opens the detail screen, passing the child's name and uid under the keys
        // "babyName" and "babyId".
        adapter.onItemClick(position -> {
            String babyname = list.get(position).getBabyname();
            String uid = list.get(position).getUid();
            Bundle bundle = new Bundle();
            bundle.putString("babyName",babyname);
            bundle.putString("babyId",uid);
            startActivity(AttendanceDetailActivity.class,bundle);
        });


    }

    /**
     * Shows loading and requests the class attendance.
     */
    private void initData(){
        layout.showLoadingLayout();
        mvpPresenter.getAttendance(comid,classid);
    }

    @Override
    protected void initretry() {
        initData();
    }

    @Override
    protected InGardenPresenter createPresenter() {
        return new InGardenPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void attendanceSuccess(Attendance attendance) {
        layout.showSuccessLayout();
        // Header becomes the class name with the expected count (classcount) and the absent count
        // (wd_count).
        inClass.setText(classname+"(应到:"+attendance.getData().getClasscount()+",未到:"+attendance.getData().getWd_count()+")");
        // Replaces the list reference, so later row callbacks index the new server list.
        list=attendance.getData().getList();
        adapter.setData(list);
    }

    @Override
    public void attendanceError(String message) {
        // Leaves the list data as it was and shows only the error layout.
        layout.showErrorLayout();

    }

    @Override
    public void leaveSuccess(String data,int position) {
        // Marks the row in place instead of reloading, then resets the adapter with the same list.
        layout.showSuccessLayout();
        Toast.makeText(getContext(),data,Toast.LENGTH_SHORT).show();
        list.get(leavePosition).setContent("请假");
        adapter.setData(list);

    }

    @Override
    public void leaveFail(String message) {
        // On failure the success layout comes back so the current list stays visible, and the
        // message is shown as a toast.
        layout.showSuccessLayout();
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void checkSuccess(String data) {
        layout.showSuccessLayout();
        Toast.makeText(getContext(),data,Toast.LENGTH_SHORT).show();
        // Formats the current device time as "yyyy-MM-dd HH:mm:ss" for the row's am_up_time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        list.get(checkPosition).setAm_up_time(simpleDateFormat.format(new Date()));
        adapter.setData(list);
    }

    @Override
    public void checkFail(String message) {
        // As with leaveFail, the list is shown again and the message is toasted.
        layout.showSuccessLayout();
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
    }
}
