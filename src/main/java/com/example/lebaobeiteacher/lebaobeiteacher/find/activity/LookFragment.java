package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.telbelio.mvplibrary.base.MvpFragment;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * One tab page: a paged, pull-to-refresh list of resources for one column id.
 */
public class LookFragment extends MvpFragment<ResourcesPresenter> implements ResourcesView {
    @Bind(R.id.teachplan_rc)
    RecyclerView teachplanRc;
    /**
     * Pages start at 1. Page 1 replaces the list; higher pages append to it.
     */
    private int page = 1;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ResourcesAdapter resourcesAdapter;
    private StatusLayoutManager statusLayoutManager;
    private String column_id;
    /**
     * All requests go through this presenter. createPresenter returns null.
     */
    LookfrPresenter lookfrPresenter = new LookfrPresenter(this);

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look, container, false);
        ButterKnife.bind(this, view);
        // A page the system restores (after a rotation) is not given its column through the
        // setter: the argument holds the same id.
        if (column_id == null) {
            column_id = getArguments().getString("argument");
        }
        // The first load asks for this page's own column, page 1.
        lookfrPresenter.UpdataResources(column_id, page + "");

        Bundle arguments = getArguments();
        if (arguments != null) {

            // The argument is logged here; requests use column_id, taken from it above when the
            // setter was not called.
            Log.d("哈哈", arguments.getString("argument"));
        }
        statusLayoutManager = setLayout(refreshLayout);
        statusLayoutManager.showLoadingLayout();
        resourcesAdapter = new ResourcesAdapter(getActivity());
        teachplanRc.setAdapter(resourcesAdapter);
        teachplanRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Play and name come from the adapter's current list at the clicked position and are saved
        // via SPUtils before LockPlayActivity opens.
        resourcesAdapter.huidiao((itemView, position) -> {
            Bundle bundle=new Bundle();
            bundle.putString("play",resourcesAdapter.getList().get(position).getPlay());
            bundle.putString("name",resourcesAdapter.getList().get(position).getResource_name());
            SPUtils.put(getActivity(),"play",resourcesAdapter.getList().get(position).getPlay());
            SPUtils.put(getActivity(),"name",resourcesAdapter.getList().get(position).getResource_name());
            startActivity(LockPlayActivity.class);
        });
        addListener();
        // The cast requires the host to be a LookActivity; any other host throws
        // ClassCastException.
        activity = (LookActivity) getActivity();
        // The page shown first became visible before its view existed: it takes the search here.
        if (getUserVisibleHint()) {
            activity.setOnChuanzhiListener(name -> {
                page = 1;
                lookfrPresenter.UpdataResourcessousuo("-1", page + "", name);
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getDataSuccess(ResourcesMode success) {
        statusLayoutManager.showSuccessLayout();
        // Both finish calls run on every success, so whichever gesture started the request stops
        // its indicator.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        List<ResourcesMode.DataBean.ListBean> list = success.getData().getList();
        if (list.size() > 0) {
            if (page == 1) {
                resourcesAdapter.setList(list);
            } else {
                resourcesAdapter.getList().addAll(list);
                resourcesAdapter.notifyDataSetChanged();
            }

        } else if (page == 1 && list.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        }else{
            // Undoes the load-more increment so the next attempt asks for the same page. Example:
            // page 3 comes back empty, page returns to 2, and the next load-more asks for 3 again.
            page--;
            toastShow("没有更多数据了");
        }
    }

    @Override
    public void getDataFail(String error) {
        // Hides the loading layout; the list keeps its current rows. The spinners stop, and a
        // failed load-more's page++ is undone.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showloading() {
        // Guards against calls that arrive before onCreateView has created the manager.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list.
                page = 1;
                Log.d("哈哈刷新的值", column_id);
                lookfrPresenter.UpdataResources(column_id, page + "");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                Log.d("哈哈加载的值", column_id);
                lookfrPresenter.UpdataResources(column_id, page + "");
            }
        });
    }


    private LookActivity activity;

    /**
     * 页面可见时加载数据并接管搜索回调，不可见时清空搜索框
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches reload from page 1, so the response replaces the list. Searches always
        // send column "-1" and page 1, so they cover every column whichever tab is visible.
        page = 1;
        if (isVisibleToUser) {
            lookfrPresenter.UpdataResources(column_id, page + "");
            // activity is set only in onCreateView. A hint that arrives earlier only sends the
            // load; onCreateView then hands the search to the visible page.
            if (activity != null) {
                activity.setOnChuanzhiListener(new LookActivity.SeachListener() {
                    @Override
                    public void resource(String resourcename) {
                        page = 1;
                        lookfrPresenter.UpdataResourcessousuo("-1", page+"",resourcename);

                    }
                });
            }
        } else {
            // Hidden pages also reload. Clearing the search box sends an empty search through the
            // current listener.
            lookfrPresenter.UpdataResources(column_id, page + "");
            if (activity != null) {
                activity.clerseach();
            }
        }
    }


    /**
     * Stores the id under "argument", which onCreateView takes as column_id when setColumn_id was
     * not called.
     */
    public static LookFragment newInStance(String id) {
        LookFragment lookFragment = new LookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("argument", id);
        lookFragment.setArguments(bundle);
        return lookFragment;
    }

    @Override
    protected void initretry() {

    }

    @Override
    protected ResourcesPresenter createPresenter() {
        return null;
    }

}
