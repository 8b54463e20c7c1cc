/*
 * Shows rows from RecePresenter in pages, with pull-to-refresh and load-more but no row actions.
 * It reuses the notice layout and the NoticeView callbacks, sets its own title text, and leaves
 * the delete callbacks empty. comid, classid and uid come from SPUtils once in onCreate. page is
 * the cursor: refresh resets it to 1, load-more raises it, and getDataSuccess reads it to replace
 * or append.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.conversationlist.Rece;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.ReceAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.RecePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.NoticeView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ReceActivity extends MvpActivity<RecePresenter> implements NoticeView {

    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.title_container)
    TextView title;
    @Bind(R.id.rv_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int page = 1;
    private String comid;
    private String classid;
    private String uid;
    private ReceAdapter receAdapter;
    /**
     * After a page-1 load this is the response's own list, and later pages are appended to it.
     */
    private List<Rece.DataBean.ListBean> list = new ArrayList<>();
    private StatusLayoutManager layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same layout as the notice screen; only the title text differs.
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        comid = (String) SPUtils.get(this, "comid", "");
        classid = (String) SPUtils.get(this, "classid", "");
        uid = (String) SPUtils.get(this, "uid", "");
        layout = setLayout(recyclerView);
        initListener();
        title.setText("签到助手");
        addListener();
        // super.onCreate runs after binding and setup, so the views, status layout and listeners
        // exist by then.
        super.onCreate(savedInstanceState);
    }

    private void initListener() {
        back.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        receAdapter = new ReceAdapter(list, this);
        recyclerView.setAdapter(receAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected RecePresenter createPresenter() {
        return new RecePresenter(this);
    }

    @Override
    protected void initdata() {
        layout.showLoadingLayout();
        mvpPresenter.getData(comid, classid, uid, page + "");
    }

    @Override
    public void getDataSuccess(Rece rece) {
        layout.showSuccessLayout();
        if (rece.getCode() == 1) {
            List<Rece.DataBean.ListBean> pageList = rece.getData().getList();
            // On a later page an empty result steps page back, e.g. 4 to 3, so the next load-more
            // asks for 4 again.
            if (pageList.size() > 0) {
                if (page == 1) {
                    list.clear();
                    list = pageList;
                    receAdapter.setData(list);
                } else {
                    list.addAll(pageList);
                    receAdapter.setData(list);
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
            // A code other than 1 changes neither the list nor page.
            toastShow("没有数据了");
        }
    }

    @Override
    public void getDataError(String error) {
        // Any failure, on the first page or a later one, replaces the content with the error
        // state.
        layout.showErrorLayout();
    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mvpPresenter.getData(comid, classid, uid, page + "");
            // The refresh and load-more animations end as soon as the request is sent.
            refreshLayout.finishRefresh();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            mvpPresenter.getData(comid, classid, uid, page + "");
            refreshLayout.finishLoadmore();
        });
    }

    /**
     * Required by NoticeView; nothing on this screen deletes.
     */
    @Override
    public void deleteSuccess(String message) {

    }

    @Override
    public void deleteError(String msg) {

    }
}
