/*
 * Shows the teacher's notice list in pages from NoticePresenter, with pull-to-refresh, load-more
 * and a per-row delete behind a confirm dialog. comid, classid and uid are read from SPUtils once
 * in onCreate and sent with every page request. The page field is the shared cursor: refresh sets
 * it to 1 and load-more raises it. getDataSuccess and getDataError read it to decide whether to
 * replace the list, append to it or step back. A status layout around the recycler view switches
 * between loading, content, empty and error states.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.conversationlist.Rece;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.NoticeAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.NoticePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.NoticeView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class NoticeActivity extends MvpActivity<NoticePresenter> implements NoticeView {


    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.rv_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number of the latest request, starting at 1 and sent to the presenter as a string.
     */
    private int page = 1;
    private String comid;
    private String classid;
    private String uid;
    private NoticeAdapter noticeAdapter;
    /**
     * Rows currently shown. After a first-page load this points to the response's own list, which
     * the adapter and deleteClick both index.
     */
    private List<Rece.DataBean.ListBean> list = new ArrayList<>();
    private StatusLayoutManager layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the status layout and listeners are set up before the superclass
        // onCreate runs, so these fields are ready by then.
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        comid = (String) SPUtils.get(this, "comid", "");
        classid = (String) SPUtils.get(this, "classid", "");
        uid = (String) SPUtils.get(this, "uid", "");
        layout = setLayout(recyclerView);
        initListener();
        addListener();
        super.onCreate(savedInstanceState);
    }

    private void initListener() {
        back.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new NoticeAdapter(list, this);
        recyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(new NoticeAdapter.Callback() {
            @Override
            public void itemClick(int i) {

            }

            @Override
            public void deleteClick(int i) {
                new CBDialogBuilder(NoticeActivity.this)
                        .setTouchOutSideCancelable(true)
                        .showCancelButton(true)
                        .setTitle("确定删除吗")
                        .setMessage("")
                        .setConfirmButtonText("确定")
                        .setCancelButtonText("取消")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setButtonClickListener(true, (context, dialog, which) -> {
                            // Only a click reported as 0 deletes. The loading state then stays up
                            // until deleteSuccess reloads or deleteError restores the content.
                            if (which == 0) {
                                layout.showLoadingLayout();
                                mvpPresenter.delete(list.get(i).getMid());
                            }
                        })
                        .create().show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter(this);
    }

    @Override
    protected void initdata() {
        layout.showLoadingLayout();
        // page + "" turns the page number into the string the presenter takes, e.g. 1 becomes "1".
        mvpPresenter.getData(comid, classid, uid, page + "");

    }


    @Override
    public void getDataSuccess(Rece rece) {
        layout.showSuccessLayout();
        // Any code other than 1 leaves the list untouched and shows a toast.
        if (rece.getCode() == 1) {
            List<Rece.DataBean.ListBean> pageList = rece.getData().getList();
            // An empty result on page 1 means there is nothing to show. On a later page it means
            // the end, so page steps back, e.g. from 3 to 2, and the next load-more asks for 3
            // again.
            if (pageList.size() > 0) {
                if (page == 1) {
                    list.clear();
                    list = pageList;
                    noticeAdapter.setData(list);
                } else {
                    list.addAll(pageList);
                    noticeAdapter.setData(list);
                }
            } else {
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
    public void getDataError(String error) {
        if (page > 1) {
            // A failed load-more keeps the rows shown and asks for the same page next time.
            page--;
            toastShow(error);
        } else {
            layout.showErrorLayout();
        }
    }

    @Override
    public void deleteSuccess(String message) {
        // Reloads from page 1, so the list is replaced.
        page = 1;
        initdata();
    }

    @Override
    public void deleteError(String msg) {
        // Brings back the list that the delete confirm hid behind the loading state.
        layout.showSuccessLayout();
        toastShow(msg);
    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh and load-more end their animation right after sending the request, not when
            // the answer comes back.
            page = 1;
            mvpPresenter.getData(comid, classid, uid, page + "");
            refreshLayout.finishRefresh();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            mvpPresenter.getData(comid, classid, uid, page + "");
            refreshLayout.finishLoadmore();
        });
    }
}
