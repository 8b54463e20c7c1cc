/*
 * Shows one class's leave records for a chosen month, with the user's name, class and avatar above
 * the list. Name and class come from shared preferences. The avatar comes from an app-scope
 * UserViewModel whose live data is filtered for the current user. The month arrows move
 * currentMonth within a single year, update the label and call getData. The presenter answers
 * through getDataSuccess or getDataFail, which switch the status layout and refresh the adapter.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.wildfirechat.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.WfcUIKit;
import com.example.lebaobeiteacher.im.kit.user.UserViewModel;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.LeaveAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Leave;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.LeavePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.LeaveView;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;
import com.telbelio.mvplibrary.base.MvpFragment;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class LeaveFragment extends MvpFragment<LeavePresenter> implements LeaveView {


    @Bind(R.id.cv_avatar)
    CircleImageView cvAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    /**
     * Twelve labels indexed directly by Calendar.MONTH values 0 through 11.
     */
    private String[] months;
    /**
     * year is fixed from the clock in initData; the arrows change only currentMonth.
     */
    private int year, currentMonth;
    private LeaveAdapter leaveAdapter;
    private List<Leave.DataBean.ListBean> list = new ArrayList<>();
    private StatusLayoutManager layout;
    @Bind(R.id.tv_years)
    TextView tvYear;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // layout is assigned last. initView, initListener and initData do not use it, and its
        // first use is in getData, reached from an arrow click or a retry.
        View inflate = inflater.inflate(R.layout.fragment_leave, container, false);
        ButterKnife.bind(this, inflate);
        initView();
        initListener();
        initData();
        layout = setLayout(rvRecycler);
        return inflate;
    }

    private void initView() {
        String name = (String) SPUtils.get(getContext(), "uname", "");
        tvName.setText(name);
        String classname = (String) SPUtils.get(getContext(), "classname", "");
        tvClass.setText(classname);

    }

    private void initListener() {
        ivLeft.setOnClickListener(view -> {
            // Calendar.JANUARY is 0 and Calendar.DECEMBER is 11, so the guards keep the index
            // inside months and stop at the year's ends instead of wrapping.
            if (currentMonth > Calendar.JANUARY) {
                currentMonth--;
                tvMonth.setText(months[currentMonth]);
                getData();
            }
        });
        ivRight.setOnClickListener(view -> {
            if (currentMonth < Calendar.DECEMBER) {
                currentMonth++;
                tvMonth.setText(months[currentMonth]);
                getData();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvRecycler.setLayoutManager(manager);
        leaveAdapter = new LeaveAdapter(list, getContext());
        rvRecycler.setAdapter(leaveAdapter);

    }


    private void initData() {
        months = new String[]{
                "January一月", "February二月", "March三月", "April四月",  "May五月", "June六月",
                 "July七月", "August八月","September九月",    "October十月",  "November十一月",
                "December十二月"
        };
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        tvMonth.setText(months[currentMonth]);
        UserViewModel userViewModel = WfcUIKit.getAppScopeViewModel(UserViewModel.class);
        // Observed for the view's life, so the observer goes with the view. A null list is ignored,
        // and only the entry whose uid matches the current user sets the avatar.
        userViewModel.userInfoLiveData().observe(getViewLifecycleOwner(), userInfos -> {
            if (userInfos == null) {
                return;
            }
            for (UserInfo u : userInfos) {
                if (u.uid.equals(userViewModel.getUserId())) {
                    updateUserInfo(u);
                    break;
                }
            }
        });
    }

    /**
     * Glide loads the portrait into the circular avatar, showing the default header image both
     * while loading and if loading fails.
     */
    private void updateUserInfo(UserInfo userInfo) {
        Glide.with(getContext())
                .load(userInfo.getPortrait())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_header)
                        .error(R.mipmap.default_header))
                .into(cvAvatar);
    }

    @Override
    protected void initretry() {
        getData();
    }

    private void getData() {
        layout.showLoadingLayout();
        String comid = (String) SPUtils.get(getContext(), "comid", "");
        String classid = (String) SPUtils.get(getContext(), "classid", "");
        // The month is converted from 0-based to 1-based with no zero padding. Example:
        // currentMonth 0 yields the year, a dash and "1".
        String date = year+"-"+(currentMonth+1);
        mvpPresenter.getData(comid, classid, date);
    }

    @Override
    protected LeavePresenter createPresenter() {
        return new LeavePresenter(this);
    }

    @Override
    public void getDataSuccess(Leave data) {
        layout.showSuccessLayout();
        // A null list from the server clears the held list, so the adapter shows nothing.
        // Otherwise the field takes the server's list by reference.
        if (data.getData().getList()!=null){
            list = data.getData().getList();
        }else {
            list.clear();
        }
        leaveAdapter.setData(list);
    }

    @Override
    public void getDataFail(String data) {
        // The error layout is shown along with the message as a toast; the list data is left
        // unchanged.
        layout.showErrorLayout();
        Toast.makeText(getContext(),data,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
    }
}
