/*
 * Shows the class's exhort entries, one page at a time. First-page loads and further pages go
 * through separate presenter calls and separate success and failure callbacks. Tapping an entry
 * advances its state from "0" to "1" or from "1" to "2", and a successful update reloads page 1.
 * The refresh and load-more spinners are closed in the callbacks, when the reply arrives.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.ExhortAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Exhort;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.ExhortPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ExhortView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 批评界面
 */

public class ExhortActivity extends MvpActivity<ExhortPresenter> implements ExhortView {
    @Bind(R.id.exhort_back)
    ImageView back;
    @Bind(R.id.exhort_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String classid;
    private ExhortAdapter adapter;
    /**
     * Replaced by the server's list on each page-1 result. Further pages are appended to it.
     */
    private List<Exhort.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Passed to the presenter as an int. Load-more raises it first, and getMoreDataFail lowers it
     * again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exhort);
        ButterKnife.bind(this);
        initView();
        initListener();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        // Falls back to an empty string when no class id has been saved.
        classid = (String) SPUtils.get(getApplicationContext(), "classid", "");

    }

    private void initListener(){
        back.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExhortAdapter(list, this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refresh ->{
            page = 1;
            mvpPresenter.getData(classid,page);
        });
        refreshLayout.setOnLoadmoreListener(refresh ->{
            page += 1;
            mvpPresenter.getMoreData(classid,page);
        });
        // An entry in state "0" is sent as "1", and one in "1" is sent as "2". Any other state,
        // for example "2", sends no request.
        adapter.setOnClickListener(position -> {
           if ("0".equals(list.get(position).getExstate())) {//未处理状态
                mvpPresenter.updateExState(list.get(position).getExid(),"1");
            }else if ("1".equals(list.get(position).getExstate())) {//处理中状态
               mvpPresenter.updateExState(list.get(position).getExid(),"2");
           }
        });
    }

    @Override
    protected ExhortPresenter createPresenter() {
        return new ExhortPresenter(this);
    }

    @Override
    protected void initdata() {
        page = 1;
        mvpPresenter.getData(classid,page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exhort_back:
                finish();
                break;
        }
    }

    @Override
    public void getDataSuccess(Exhort exhort) {
        refreshLayout.finishRefresh();
        // The previous list is emptied first, then the field takes the returned list, which is
        // handed to the adapter.
        list.clear();
        list = exhort.getData().getList();
        adapter.setList(list);
    }

    @Override
    public void getMoreDataSuccess(Exhort exhort) {
        refreshLayout.finishLoadmore();
        // Appends the next page to the rows already shown.
        list.addAll(exhort.getData().getList());
        adapter.setList(list);
    }

    @Override
    public void getDataFail(String msg) {
        refreshLayout.finishRefresh();
        toastShow(msg);
    }

    @Override
    public void getMoreDataFail(String msg) {
        refreshLayout.finishLoadmore();
        toastShow(msg);
        // Example: a failed request for page 3 leaves page at 2, so the next load-more asks for
        // page 3 again.
        page --;
    }

    @Override
    public void updateSuccess(String msg) {
        toastShow(msg);
        // Reloads from page 1 so the entry shows its new state.
        initdata();
    }

    @Override
    public void updateFail(String msg) {
        toastShow(msg);
    }
}
