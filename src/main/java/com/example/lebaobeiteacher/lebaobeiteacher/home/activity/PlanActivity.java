/*
 * Lists teaching plans for the company and class ids kept in preferences, page by page, and lets a
 * row be deleted after a confirmation dialog. initdata loads the current page through
 * PlanPresenter; the refresh and load-more listeners set page before asking again, and
 * getDataSuccess and getDataFail read that same page to choose between replacing, appending or
 * rolling back. Row taps and deletes look up the tapped row in the list field by the adapter's
 * position. A successful delete resets page to 1 and reloads.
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
 * 教学计划
 */
public class PlanActivity extends MvpActivity<PlanPresenter> implements PlanView {


    @Bind(R.id.bbback)
    ImageView bbback;
    @Bind(R.id.class_news_rc)
    RecyclerView classNewsRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page last requested; the callbacks step it back by one when a later page comes back empty,
     * refused or failed.
     */
    private int page = 1;
    private PlanAdapter planAdapter;
    private String comid;
    private String classid;
    private StatusLayoutManager layout;
    private List<PlanMode.DataBean.ListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_plan);
        ButterKnife.bind(this);

       layout=setLayout(refreshLayout);


        comid = (String) SPUtils.get(this, "comid", "");
        classid = (String) SPUtils.get(this, "classid", "");
        addListener();
        initListener();

        super.onCreate(savedInstanceState);

    }



    private void initListener() {
        bbback.setOnClickListener(this);

        classNewsRc.setLayoutManager(new LinearLayoutManager(PlanActivity.this));
        planAdapter = new PlanAdapter(this);

        classNewsRc.setAdapter(planAdapter);

        // Positions reported by the adapter are used as indexes into list, so the opened or
        // deleted row is the one at that index in the activity's list.
        planAdapter.huidiao(new PlanAdapter.Itemclick() {
            @Override
            public void itemclick(View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).getId());
                startActivity(TeachNewsItemActivity.class, bundle);
            }

            @Override
            public void deleteClick(int position) {

                new CBDialogBuilder(PlanActivity.this).setTouchOutSideCancelable(true).showCancelButton(true).setTitle("确定删除吗")
                        .setMessage("")
                        .setConfirmButtonText("确定")
                        .setCancelButtonText("取消")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setButtonClickListener(true, (context, dialog, which) -> {
                            // Only a which value of 0 shows the loading view and asks the
                            // presenter to delete the row's id; any other value does nothing here.
                            if (which == 0) {
                                layout.showLoadingLayout();
                                mvpPresenter.delete(list.get(position).getId());
                            }
                        })
                        .create().show();


            }
        });

        classNewsRc.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(PlanActivity.this));


    }

    @Override
    protected PlanPresenter createPresenter() {
        return new PlanPresenter(this);
    }

    @Override
    protected void initdata() {

        // Every call starts from the loading view and requests whatever page the caller set, e.g.
        // deleteSuccess sets it to 1 first.
        layout.showLoadingLayout();
        mvpPresenter.plan(comid, classid, page + "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bbback:

                finish();
                break;
        }
    }

    @Override
    public void getDataSuccess(PlanMode planMode) {
        layout.showSuccessLayout();
        if (planMode.getCode() == 1) {

            List<PlanMode.DataBean.ListBean> mlist = planMode.getData().getList();
            if (mlist.size() > 0) {
                if (page == 1) {

                    // Page 1 makes the response's own list the kept list, and that object is the
                    // one handed to setList.
                    list = mlist;
                    planAdapter.setList(list);
                    planAdapter.notifyDataSetChanged();
                } else {

                    // Later pages are appended to the kept list before the adapter is told to
                    // redraw, e.g. 10 rows plus a 10-row page 2 gives 20.
                    list.addAll(mlist);
                    planAdapter.notifyDataSetChanged();
                }
            }else {

                // An empty page 1 shows the empty layout. Otherwise the page count rolls back.
                if (page==1){


                    layout.showEmptyLayout();
                }else {
                    page=page-1;
                    toastShow("没有更多数据了");
                }
            }
        }else {

            // A refused load-more asks for the same page next time.
            if (page > 1) {
                // E.g. a refused page 3 sets page back to 2, so the next load-more asks for page 3
                // again.
                page--;
            }
            toastShow("没有数据了");
        }
    }

    @Override
    public void getDataFail(String msg) {
        if (page > 1) {
            // A failed load-more keeps the rows shown and asks for the same page next time.
            page--;
            toastShow(msg);
        } else {
            // A failed first page swaps the list area for the error view instead of showing a
            // toast.
            layout.showErrorLayout();
        }
        LinLog.lLog(msg);
    }

    @Override
    public void deleteSuccess(String from) {

        // Reloads from page 1 and shows the loading state again.
        page = 1;
        initdata();
    }

    @Override
    public void deleteError(String msg) {
        // Clears the loading view set when the delete was confirmed and leaves the current rows in
        // place.
        layout.showSuccessLayout();

        toastShow(msg);
    }


    private void addListener() {
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            mvpPresenter.plan(comid, classid, page + "");
            // The refresh indicator is closed right after the request is issued rather than in the
            // result callbacks.
            refreshLayout.finishRefresh();
        });

        refreshLayout.setOnLoadmoreListener((refreshLayout) -> {
            // E.g. page 2 becomes 3 before the request; an empty, refused or failed result brings
            // it back to 2.
            page = page + 1;
            mvpPresenter.plan(comid, classid, page + "");
            refreshLayout.finishLoadmore();
        });
    }
}
