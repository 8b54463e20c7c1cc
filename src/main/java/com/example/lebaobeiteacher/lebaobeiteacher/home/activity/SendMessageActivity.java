/*
 * Lists the notices this teacher has sent, page by page, with pull-to-refresh, load-more, editing
 * and deletion, and a status layout for loading, content, empty and error. Requests go to the
 * presenter with the stored uid, comid and a page number. The reply handlers replace the rows for
 * page 1, append them for later pages, and step page back when a later page is empty or fails.
 * initdata resets page to 1 and runs on every onResume, so returning from the edit screen or a
 * successful delete reloads the list from the start.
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
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.SendMessageAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SendMessage;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.SendMessagePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.SendMessageView;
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
 * 已发送通知
 */

public class SendMessageActivity extends MvpActivity<SendMessagePresenter> implements SendMessageView {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SendMessageAdapter sendMessageAdapter;
    /**
     * 1-based page sent as a string; load-more raises it first, and the reply handlers lower it
     * again when that page brings nothing back.
     */
    private int page = 1;
    /**
     * Rows in adapter order; the click and delete callbacks read entries from it by position.
     */
    private List<SendMessage.DataBean.ListBean> list = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager ;
    /**
     * Read from preferences in initdata, with "" as default, and reused by refresh and load-more.
     */
    private String comid,uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        statusLayoutManager = setLayout(refreshLayout);
        // Loading covers the list until the first reply.
        statusLayoutManager.showLoadingLayout();
        sendMessageAdapter = new SendMessageAdapter(list, this);
        rvRecycler.setAdapter(sendMessageAdapter);
        rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        // A tap opens ModifySendNoticeActivity with the row's mid, title and content; delete asks
        // for confirmation before calling the presenter.
        sendMessageAdapter.setOnItemClickListener(new SendMessageAdapter.Callback() {
            @Override
            public void itemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("mid",list.get(position).getMid());
                bundle.putString("title",list.get(position).getTitle());
                bundle.putString("content",list.get(position).getContent());
                startActivity(ModifySendNoticeActivity.class,bundle);
            }

            @Override
            public void deleteClick(int position) {
                new CBDialogBuilder(SendMessageActivity.this)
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
                                // Loading stays up until the presenter answers through
                                // deleteSuccess or deleteError.
                                mvpPresenter.deleteMessage(list.get(position).getMid());


                            }

                        }
                        ).create().show();
            }
        });
        rvRecycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        addListener();
    }

    @Override
    protected SendMessagePresenter createPresenter() {
        return new SendMessagePresenter(this);
    }

    @Override
    protected void initdata() {
        comid = (String) SPUtils.get(this,"comid","");
        uid = (String) SPUtils.get(this,"uid","");
        // Resetting here makes every call a full reload, whether it comes from onResume or
        // deleteSuccess.
        page = 1;
        mvpPresenter.sendMessageList(uid, comid,""+page);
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
    public void getDataSuccess(SendMessage data) {
        // Set before the code check, so a refused reply also clears the loading view.
        statusLayoutManager.showSuccessLayout();
        // Only code 1 is handled as data; any other code leaves the rows as they are and shows a
        // toast.
        if (data.getCode() == 1) {
            List<SendMessage.DataBean.ListBean> pageList = data.getData().getList();
            if (pageList.size() > 0) {
                if (page == 1) {
                    // Page 1 adopts the reply's own list object; later pages append into it, and
                    // setList passes it to the adapter so callback positions match the rows shown.
                    list = pageList;
                    sendMessageAdapter.setList(list);
                    sendMessageAdapter.notifyDataSetChanged();

                } else {
                    list.addAll(pageList);
                    sendMessageAdapter.setList(list);
                    sendMessageAdapter.notifyDataSetChanged();
                }
            }else {
                if (page==1){
                    statusLayoutManager.showEmptyLayout();
                }else {
                    // Undoes the load-more step: a request for page 2 that comes back empty leaves
                    // page at 1.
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
    public void getDataError(String data) {
        if (page > 1) {
            // A failed load-more keeps the rows shown and asks for the same page next time.
            page--;
            toastShow(data);
        } else {
            // No rows to keep on a failed first page, so the error layout replaces the list.
            statusLayoutManager.showErrorLayout();
        }
        LinLog.lLog(data);
    }

    @Override
    public void deleteSuccess(String data) {
        // Reloads from page 1 (initdata resets it), so the list is replaced.
        initdata();
    }

    @Override
    public void deleteError(String data) {
        // Takes down the loading view shown by the delete confirmation; rows stay as they were.
        statusLayoutManager.showSuccessLayout();
        toastShow(data);
    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            mvpPresenter.sendMessageList(uid,comid,""+page);
            // Closes the spinner straight away; the new rows arrive later through getDataSuccess.
            refreshlayout.finishRefresh();
        });

        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            mvpPresenter.sendMessageList(uid,comid,""+page);
            refreshlayout.finishLoadmore();

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initdata();
    }
}
