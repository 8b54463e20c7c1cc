/*
 * Shows the school's news as a paged list that can be refreshed, extended page by page, opened and
 * deleted, with a status layout switching between loading, content, empty and error. Requests go
 * through the presenter with the stored comid and the current page. Replies come back in
 * getDataSuccess or getDataFail, which either replace the rows (page 1) or append them, and roll
 * page back when a later page is empty or fails. Deletion is confirmed in a dialog before the
 * presenter is called, and on success the list reloads from page 1.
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
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.SchoolNewsAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SchoolNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.SchoolNewsPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.SchoolNewsView;
import com.example.lebaobeiteacher.lebaobeiteacher.weight.SwipeItemLayout;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class SchoolNewsActivity extends MvpActivity<SchoolNewsPresenter> implements SchoolNewsView{


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.class_news_rc)
    RecyclerView classNewsRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the last request, sent as a string; load-more raises it before asking, and
     * the reply handlers lower it again when that page brings nothing.
     */
    private int page = 1;
    private SchoolNewsAdapter schoolNewsAdapter;
    private String comid;
    /**
     * Rows in adapter order; the click and delete callbacks index it by position, so it must be
     * the same list the adapter shows.
     */
    private List<SchoolNews.DataBean.ListBean> list = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_news);
        ButterKnife.bind(this);
        back.setOnClickListener(this);

        // Loading covers the list until the first reply arrives.
        statusLayoutManager = setLayout(refreshLayout);
        statusLayoutManager.showLoadingLayout();

        schoolNewsAdapter = new SchoolNewsAdapter(list,SchoolNewsActivity.this);
        classNewsRc.setAdapter(schoolNewsAdapter);
        classNewsRc.setLayoutManager(new LinearLayoutManager(this));

        // A tap opens StudentNewsItemActivity with the row's nid under "id"; a delete first asks
        // for confirmation.
        schoolNewsAdapter.huidiao(new SchoolNewsAdapter.Itemclick() {
            @Override
            public void itemclick(View view, int postion) {
                Bundle bundle = new Bundle();
                bundle.putString("id",list.get(postion).getNid());
                startActivity(StudentNewsItemActivity.class,bundle);
            }

            @Override
            public void itemDelete(int postion) {
                new CBDialogBuilder(SchoolNewsActivity.this)
                        .setTouchOutSideCancelable(true)
                        .showCancelButton(true)
                        .setTitle("确定删除吗")
                        .setMessage("")
                        .setConfirmButtonText("确定")
                        .setCancelButtonText("取消")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setButtonClickListener(true, (context, dialog, which) -> {
                            // 0 is the confirm button
                            if (which == 0) {
                                statusLayoutManager.showLoadingLayout();
                                // The loading view stays up until deleteSuccess or deleteError
                                // answers.
                                mvpPresenter.delete(list.get(postion).getNid());


                            }

                        }
                        ).create().show();
            }
        });
        classNewsRc.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));


        textView1.setText("园所新闻");
        addListener();
    }

    @Override
    protected SchoolNewsPresenter createPresenter() {
        return new SchoolNewsPresenter(this);
    }

    @Override
    protected void initdata() {
        comid = (String) SPUtils.get(this,"comid","");
        // Asks for the current page without resetting it; deleteSuccess sets page to 1 before
        // calling here.
        mvpPresenter.comnews(comid,""+page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                SchoolNewsActivity.this.finish();
                break;
        }
    }

    @Override
    public void getDataSuccess(SchoolNews news) {
        // Shown before the code check, so even a refused reply removes the loading view.
        statusLayoutManager.showSuccessLayout();
        // Only code 1 is handled as data; any other code leaves the rows as they are and shows a
        // toast.
        if (news.getCode() == 1){
            List<SchoolNews.DataBean.ListBean> pageList = news.getData().getList();
            if(pageList.size()>0) {
                if (page == 1) {
                    // Page 1 takes the reply's own list object as the field; later pages append
                    // into that object, and setList hands it to the adapter so positions in the
                    // callbacks match the rows.
                    list = pageList;
                    schoolNewsAdapter.setList(list);
                    schoolNewsAdapter.notifyDataSetChanged();

                } else {
                    list.addAll(pageList);
                    schoolNewsAdapter.setList(list);
                    schoolNewsAdapter.notifyDataSetChanged();
                }
            }else {
                if (page==1){
                    statusLayoutManager.showEmptyLayout();
                }else {
                    // An empty later page undoes the load-more increment: a request for page 3
                    // that returns nothing leaves page at 2.
                    page = page-1;
                    toastShow("没有更多数据了");
                }

            }
        }else {
            // A refused load-more asks for the same page next time.
            if (page > 1) {
                page--;
            }
            toastShow("没有数据了");
        }
    }

    @Override
    public void getDataFail(String data) {
        if (page > 1) {
            // A failed load-more keeps the rows shown and asks for the same page next time.
            page--;
            toastShow(data);
        } else {
            // A failed first page has no rows worth keeping, so the error layout replaces the
            // list.
            statusLayoutManager.showErrorLayout();
        }
        LinLog.lLog(data);
    }

    @Override
    public void deleteSuccess(String data) {
        // Reloads from page 1, so the list is replaced.
        page = 1;
        initdata();
    }

    @Override
    public void deleteError(String data) {
        // Removes the loading view left by the delete confirmation; the rows are unchanged.
        statusLayoutManager.showSuccessLayout();
        toastShow(data);
    }


    private void addListener(){
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            mvpPresenter.comnews(comid,""+page);
            // Ends the pull spinner at once, before the reply; the rows change later in
            // getDataSuccess.
            refreshlayout.finishRefresh();
        });

        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            mvpPresenter.comnews(comid,""+page);
            refreshlayout.finishLoadmore();

        });
    }
}
