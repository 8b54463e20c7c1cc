/*
 * Lists the current month's plans for the company and class ids saved in preferences, one numbered
 * page at a time. Pull-to-refresh restarts at page 1 and load-more adds a page. Tapping a row
 * opens UpdataPlanActivity with that row's fields, and deleting a row first asks for confirmation.
 * The shared page counter is stepped back by the callbacks when a later page is empty or fails. A
 * successful delete and a return to the screen both reload page 1.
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
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.PlanAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.PlanPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.PlanView;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.PlanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.weight.SwipeItemLayout;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 当月计划编辑
 */
public class EditPlanActivity extends MvpActivity<PlanPresenter> implements PlanView {

    @Bind(R.id.bbback)
    ImageView bbback;

    /**
     * One-based number of the last page requested. Refresh resets it to 1, load-more adds 1, and
     * an empty or failed later page subtracts 1 again.
     */
    private int page = 1;



    @Bind(R.id.class_news_rc)
    RecyclerView classNewsRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private StatusLayoutManager layout;
    /**
     * Both ids are read once in onCreate, so preference changes made later are not picked up until
     * the activity is created again.
     */
    private String comid;
    private String classid;
    /**
     * Null until the first non-empty page-1 result assigns the server's list. Later pages are
     * appended to that same list.
     */
    private List<PlanMode.DataBean.ListBean> list;
    private PlanAdapter planAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plan);
        ButterKnife.bind(this);
        // Creates the loading, empty and error views around the refresh layout. Every callback
        // below switches between these views.
        layout = setLayout(refreshLayout);
        comid = (String) SPUtils.get(this, "comid", "");
        classid = (String) SPUtils.get(this, "classid", "");
        addListener();
        initListener();
        super.onCreate(savedInstanceState);
    }
    private void initListener() {
        bbback.setOnClickListener(this);
        classNewsRc.setLayoutManager(new LinearLayoutManager(this));
        planAdapter = new PlanAdapter(this);
        classNewsRc.setAdapter(planAdapter);
        // Gives the adapter the tap and delete callbacks. Both use the position i as an index into
        // list.
        planAdapter.huidiao(new PlanAdapter.Itemclick() {
            @Override
            public void itemclick(View view, int i) {
                // "lastname" carries the teacher name, "addtime" carries lasttime, and "newid"
                // carries the teacher id as a string.
                Bundle bundle = new Bundle();
                bundle.putString("id",list.get(i).getId());
                bundle.putString("title",list.get(i).getTitle());
                bundle.putString("lastname",list.get(i).getTeaname());
                bundle.putString("addtime",list.get(i).getLasttime());
                bundle.putString("newid",list.get(i).getTeaid()+"");
                startActivity(UpdataPlanActivity.class,bundle);
            }

            @Override
            public void deleteClick(int i) {
                new CBDialogBuilder(EditPlanActivity.this)
                        .setTouchOutSideCancelable(true)
                        .showCancelButton(true)
                        .setTitle("确定删除吗")
                        .setMessage("")
                        .setConfirmButtonText("确定")
                        .setCancelButtonText("取消")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setButtonClickListener(true, (context, dialog, which) -> {
                            // Only button index 0 deletes. Cancel and a touch outside the dialog
                            // do nothing.
                            if (which == 0) {
                                layout.showLoadingLayout();
                                mvpPresenter.delete(list.get(i).getId());
                            }
                        })
                        .create()
                        .show();
            }
        });
        classNewsRc.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @Override
    protected PlanPresenter createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected void initdata() {
        layout.showLoadingLayout();
        // The page is sent as text, for example "1".
        mvpPresenter.plan(comid, classid,page+"");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bbback) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 on return to this screen, without showing the loading view.
        page = 1;
        mvpPresenter.plan(comid, classid,page+"");
    }

    @Override
    public void getDataSuccess(PlanMode planMode) {
        layout.showSuccessLayout();
        if (planMode.getCode() == 1) {
            List<PlanMode.DataBean.ListBean> pageList = planMode.getData().getList();
            // Example: when page 1 returns rows, list becomes those rows. When page 2 returns
            // rows, they are appended to them. When page 2 returns none, page goes back to 1.
            if (pageList.size() > 0) {
                if (page == 1) {
                    list = pageList;
                    planAdapter.setList(list);
                    planAdapter.notifyDataSetChanged();
                } else {
                    list.addAll(pageList);
                    planAdapter.setList(list);
                    planAdapter.notifyDataSetChanged();
                }
            } else {
                //没有更多数据了
                if (page == 1) {
                    // An empty first page shows the empty view instead of a toast.
                    layout.showEmptyLayout();
                } else {
                    page--;
                    toastShow("没有更多数据了");
                }
            }
        } else {
            // A refused load-more asks for the same page next time.
            if (page > 1) {
                page--;
            }
            toastShow("没有数据了");
        }
    }

    @Override
    public void getDataFail(String msg) {
        // A failed first page has no rows to keep, so the error view replaces the list.
        if (page > 1) {
            // A failed load-more keeps the rows shown and asks for the same page next time.
            page--;
            toastShow(msg);
        } else {
            layout.showErrorLayout();
        }
        LinLog.lLog(msg);
    }

    @Override
    public void deleteSuccess(String s) {
        // Reloads from page 1, so the list is replaced.
        page = 1;
        initdata();
    }

    @Override
    public void deleteError(String s) {
        // Removes the loading view shown when the delete was confirmed.
        layout.showSuccessLayout();
        toastShow(s);
    }

    private void addListener() {
        // The spinner is closed right after the request is sent, before any reply arrives.
        refreshLayout.setOnRefreshListener(refresh -> {
            page=1;
            mvpPresenter.plan(comid, classid,page+"");
            refresh.finishRefresh();
        });
        refreshLayout.setOnLoadmoreListener(refresh -> {
            // Page is raised before the request. getDataSuccess and getDataFail undo this when
            // nothing new arrives.
            page=page+1;
            mvpPresenter.plan(comid, classid,page+"");
            refresh.finishLoadmore();
        });
    }
}
