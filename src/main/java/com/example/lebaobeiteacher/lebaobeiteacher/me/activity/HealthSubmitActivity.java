/*
 * Shows a paged list of HealthData entries for the user and company ids stored in shared
 * preferences. Pulling to refresh calls the presenter's getData, and scrolling to the end calls
 * getDataMore. The presenter answers through the four view callbacks, and each of them stops both
 * XRecyclerView spinners before it updates the adapter or the empty view. onResume refreshes
 * again, so the list reloads each time the screen returns to the front, for example after
 * HealthAddActivity closes.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.me.adapter.HealthSubmitAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.model.HealthData;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.presenter.HealthSubmitPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.view.HealthSubmitView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.util.List;

public class HealthSubmitActivity extends MvpActivity<HealthSubmitPresenter> implements HealthSubmitView {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.xrv_recycle)
    XRecyclerView xrvRecycle;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.iv_add)
    ImageView ivAdd;

    private HealthSubmitAdapter adapter;
    private String uid, comid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the ids resolve, and it must precede
        // initRecycle and initListener, which both use the bound fields.
        setContentView(R.layout.activity_health_submit);
        ButterKnife.bind(this);
        initSp();
        initRecycle();
        initListener();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a refresh through the loading listener set in initListener, which reloads the
        // first page with getData.
        xrvRecycle.refresh();
    }

    private void initSp() {
        // Both ids fall back to an empty string when nothing is stored. They are read once here
        // and reused for every request.
        uid = (String) SPUtils.get(this, "uid", "");
        comid = (String) SPUtils.get(this, "comid", "");
    }

    private void initRecycle() {
        xrvRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthSubmitAdapter(this);
        xrvRecycle.setAdapter(adapter);

    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        llEmpty.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        xrvRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for the first page; the answer arrives in getDataSuccess or
                // getDataError.
                mvpPresenter.getData(uid, comid);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page; the answer arrives in getMoreDataSuccess or
                // getMoreDataError.
                mvpPresenter.getDataMore(uid, comid);
            }
        });
    }

    @Override
    protected HealthSubmitPresenter createPresenter() {
        return new HealthSubmitPresenter(this);
    }

    @Override
    protected void initdata() {
        xrvRecycle.refresh();
    }

    @Override
    public void getDataSuccess(HealthData.DataEntity data) {
        // Both spinners are stopped whichever gesture started the request, so neither stays
        // spinning.
        xrvRecycle.refreshComplete();
        xrvRecycle.loadMoreComplete();
        // An empty first page only shows the empty view; the adapter keeps whatever list it held
        // before.
        if (data.getList().isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            // Replaces the adapter's contents with the new first page.
            adapter.setList(data.getList());
        }

    }

    @Override
    public void getDataError(String msg) {
        xrvRecycle.refreshComplete();
        xrvRecycle.loadMoreComplete();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // The empty view doubles as a retry button (see onClick), so it is shown after an error.
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void getMoreDataSuccess(HealthData.DataEntity data) {
        xrvRecycle.refreshComplete();
        xrvRecycle.loadMoreComplete();
        // Appends the new page to the adapter's current list and hands the list back. For example,
        // 10 rows shown plus 10 fetched gives 20.
        List<HealthData.DataEntity.ListEntity > list = adapter.getList();
        list.addAll(data.getList());
        adapter.setList(list);
    }

    @Override
    public void getMoreDataError(String msg) {
        xrvRecycle.refreshComplete();
        xrvRecycle.loadMoreComplete();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_empty:
                // Retries the first page by calling the presenter directly rather than through
                // xrvRecycle.refresh.
                mvpPresenter.getData(uid, comid);
                break;
            case R.id.iv_add:
                // When the user comes back from the add screen, onResume reloads the list.
                startActivity(HealthAddActivity.class);
                break;
        }
    }
}
