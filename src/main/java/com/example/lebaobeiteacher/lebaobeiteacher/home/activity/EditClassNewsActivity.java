/*
 * Lists the news of the class whose id is saved in preferences, one numbered page at a time.
 * Pull-to-refresh restarts at page 1 and load-more asks for the next page. Tapping a row opens
 * UpdataClassNewsActivity with that row's fields, and deleting a row first asks for confirmation.
 * The shared page counter is set before each request and stepped back by the callbacks when a
 * later page brings nothing or fails. A successful delete and a return to the screen both reload
 * from page 1.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.ClassNewsAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ClassNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.ClassNewsPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ClassNewsView;
import com.example.lebaobeiteacher.lebaobeiteacher.weight.SwipeItemLayout;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 编辑班级新闻
 */
public class EditClassNewsActivity extends MvpActivity<ClassNewsPresenter> implements ClassNewsView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.class_news_rc)
    RecyclerView classNewsRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based number of the last page requested. Refresh sets it to 1, load-more adds 1, and the
     * callbacks subtract 1 when a later page is empty or fails, so the next load-more asks for
     * that page again.
     */
    private int page = 1;



    /**
     * Read in initdata and onRestart, then reused by every list request, including refresh and
     * load-more.
     */
    private String comid;
    private String classid;
    private StatusLayoutManager layout;
    private ClassNewsAdapter classNewsAdapter;
    /**
     * Starts empty. A page-1 result replaces this reference with the server's list, and later
     * pages are appended to that list. For this reason every update hands the current reference to
     * the adapter through setList.
     */
    private List<ClassNews.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_class_news);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        // Falls back to an empty string when no class id has been saved.
        classid = (String) SPUtils.get(this, "classid", "");
        layout = setLayout(refreshLayout);
        layout.showLoadingLayout();
        classNewsAdapter = new ClassNewsAdapter(list,this);
        classNewsRc.setAdapter(classNewsAdapter);
        classNewsRc.setLayoutManager(new LinearLayoutManager(this));
        // Gives the adapter the tap and delete callbacks. Both index into list, so positions must
        // match the list last passed to setList.
        classNewsAdapter.huidiao(new ClassNewsAdapter.Itemclick() {
            @Override
            public void itemclick(View view, int i) {
                // Key names differ from the getters: "lastname" carries the teacher name,
                // "addtime" carries lasttime, and "newid" carries the teacher id converted to a
                // string.
                Bundle bundle = new Bundle();
                bundle.putString("id",list.get(i).getId());
                bundle.putString("title",list.get(i).getTitle());
                bundle.putString("lastname",list.get(i).getTeaname());
                bundle.putString("addtime",list.get(i).getLasttime());
                bundle.putString("newid",list.get(i).getTeaid()+"");
                startActivity(UpdataClassNewsActivity.class,bundle);
            }

            @Override
            public void deleteClick(int i) {
                new CBDialogBuilder(EditClassNewsActivity.this)
                        .setTouchOutSideCancelable(true)
                        .showCancelButton(true)
                        .setTitle("确定删除吗")
                        .setMessage("")
                        .setConfirmButtonText("确定")
                        .setCancelButtonText("取消")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setButtonClickListener(true, (context, dialog, which) -> {
                            // Only button index 0 is treated as confirmation. Any other button, or
                            // a touch outside the dialog, deletes nothing.
                            if (which == 0) {
                                // Shows the loading view while the delete runs. deleteSuccess then
                                // reloads the list, and deleteError brings back the list view.
                                layout.showLoadingLayout();
                                mvpPresenter.delete(list.get(i).getId());
                            }
                        })
                        .create()
                        .show();
            }
        });
        // Lets SwipeItemLayout rows in this list react to swipe gestures.
        classNewsRc.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        addListener();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ClassNewsPresenter createPresenter() {
        return new ClassNewsPresenter(this);
    }

    @Override
    protected void initdata() {
        comid = (String) SPUtils.get(this, "comid", "");
        layout.showLoadingLayout();
        // The page is sent as a decimal string, for example "1".
        mvpPresenter.comnews(comid,classid,page+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void getDataSuccess(ClassNews news) {
        // Replaces the loading view in every case. The empty view shown below may then override
        // it.
        layout.showSuccessLayout();
        if (news.getCode() == 1) {
            List<ClassNews.DataBean.ListBean> pageList = news.getData().getList();
            // Example: when load-more asks for page 3 and gets no rows, page falls back to 2 and a
            // toast is shown, so the next load-more asks for page 3 again.
            if (pageList.size() > 0) {
                    if (page == 1) {
                        list = pageList;
                        classNewsAdapter.setList(list);
                        classNewsAdapter.notifyDataSetChanged();
                    } else {
                        list.addAll(pageList);
                        classNewsAdapter.setList(list);
                        classNewsAdapter.notifyDataSetChanged();
                    }
            } else {
                //没有更多数据了
                if (page == 1) {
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
        // A failure on page 1 has no rows to keep, so the error view is shown instead.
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
        // Removes the loading view shown when the delete was confirmed. The rows already on screen
        // stay as they were.
        layout.showSuccessLayout();
        toastShow(s);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 with the loading view whenever the screen comes back, for example
        // after UpdataClassNewsActivity closes.
        comid = (String) SPUtils.get(this, "comid", "");
        layout.showLoadingLayout();
        page = 1;
        mvpPresenter.comnews(comid,classid,page+"");
    }

    private void addListener() {
        // The refresh spinner is stopped as soon as the request is sent, not when the reply
        // arrives.
        refreshLayout.setOnRefreshListener(refresh -> {
            page=1;
            mvpPresenter.comnews(comid,classid,page+"");
            refresh.finishRefresh();
        });
        refreshLayout.setOnLoadmoreListener(refresh -> {
            // Page is raised before the request. The failure and empty-page branches undo this
            // step.
            page=page+1;
            mvpPresenter.comnews(comid,classid,page+"");
            refresh.finishLoadmore();
        });
    }
}
