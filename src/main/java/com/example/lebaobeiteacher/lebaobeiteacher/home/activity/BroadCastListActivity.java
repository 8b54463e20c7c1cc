/*
 * Shows the class's broadcasts, opens one for playback on tap, and starts a new broadcast from the
 * header button. The list is loaded through BroadCastListPresenter with the uid, comid and classid
 * kept in SPUtils. Pull-to-refresh reloads it by calling initdata, and getDataSuccess swaps in the
 * new rows. A push address arriving in getPushSuccess is kept in rtmp and handed to
 * BroadCastActivity when the broadcast button is pressed.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.BroadCastListAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.BroadCastList;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.BroadCastListPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.BroadCastListView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BroadCastListActivity extends MvpActivity<BroadCastListPresenter> implements BroadCastListView {
    @Bind(R.id.exhort_back)
    ImageView back;
    @Bind(R.id.tv_broad)
    TextView broad;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.rv_recycler)
    RecyclerView recycler;
    private List<BroadCastList.DataEntity> list = new ArrayList<>();
    private BroadCastListAdapter adapter;
    private String uid;
    private String comid;
    private String classid;
    private String rtmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound and listeners are set before super.onCreate, so any work the base
        // class starts there finds the views and ids already in place.
        setContentView(R.layout.activity_broad_cast);
        ButterKnife.bind(this);
        initView();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        uid = (String) SPUtils.get(this, "uid", "");
        comid = (String) SPUtils.get(this, "comid", "");
        classid = (String) SPUtils.get(this, "classid", "");
        back.setOnClickListener(this);
        broad.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BroadCastListAdapter(list, this);
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> initdata());
        // Reads the list field at click time, so position refers to the rows most recently given
        // to the adapter in getDataSuccess.
        adapter.setOnClickListener(position -> {
            Intent intent = new Intent(this, RtmpPlayActivity.class);
            intent.putExtra("rtmp", list.get(position).getBo());
            startActivity(intent);
        });
    }

    @Override
    protected BroadCastListPresenter createPresenter() {
        return new BroadCastListPresenter(this);
    }

    @Override
    protected void initdata() {
        mvpPresenter.getData(uid, comid, classid);
    }

    @Override
    public void getDataSuccess(BroadCastList bean) {
        // The field is replaced rather than filled, and the adapter receives the same new list,
        // which keeps positions in step with the click handler.
        list = bean.getData();
        refreshLayout.finishRefresh();
        adapter.setData(list);
    }

    @Override
    public void getDataError(String msg) {
        // The refresh indicator is stopped on failure too, so a failed pull does not leave it
        // spinning.
        refreshLayout.finishRefresh();
        toastShow(msg);
    }

    @Override
    public void getPushSuccess(String bo) {
        rtmp = bo;
    }

    @Override
    public void getPushError(String msg) {
        toastShow(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exhort_back:
                finish();
                break;
            case R.id.tv_broad:
                Intent intent = new Intent(this, BroadCastActivity.class);
                // rtmp stays null until getPushSuccess has run, and in that case the extra is
                // null.
                intent.putExtra("rtmpUrl", rtmp);
                startActivity(intent);
                break;
        }
    }
}
