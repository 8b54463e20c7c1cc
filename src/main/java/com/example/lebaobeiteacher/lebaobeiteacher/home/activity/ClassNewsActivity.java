/*
 * Shows a paged list of class news for the classid and comid stored in SPUtils, through
 * ClassNewsPresenter and ClassNewsAdapter. Pull-to-refresh resets page to 1, and load-more raises
 * page before asking for the next page. getDataSuccess replaces the rows on page 1 and appends
 * them on later pages. When a later page comes back empty, refused or failed, page is stepped
 * back, so the next load-more asks for the same page again. Tapping a row opens
 * ClassNewsItemActivity with the row's id. A swiped delete is confirmed in a dialog and, once it
 * succeeds, triggers a reload from page 1.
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

public class ClassNewsActivity extends MvpActivity<ClassNewsPresenter> implements ClassNewsView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.class_news_rc)
    RecyclerView classNewsRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassNewsAdapter classNewsAdapter;
    private String comid;
    private String classid;
    /**
     * Holds the 1-based number of the last page requested. It is sent to the presenter as text,
     * for example "2".
     */
    private int page = 1;

    /**
     * On page 1 this field is replaced by the server's list, so the adapter is given the new
     * reference through setList each time.
     */
    private List<ClassNews.DataBean.ListBean> list = new ArrayList<>();
    private StatusLayoutManager layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_class_news);
        ButterKnife.bind(this);

        // The activity itself handles the click, and onClick finishes the activity when the id is
        // R.id.back.
        back.setOnClickListener(this);

        // classid is read once here, while comid is read in initdata. The refresh and load-more
        // requests reuse whatever values these fields hold at that moment.
        classid = (String) SPUtils.get(this,"classid","");
        layout = setLayout(refreshLayout);
        layout.showLoadingLayout();

        classNewsAdapter = new ClassNewsAdapter(list,this);
        classNewsRc.setAdapter(classNewsAdapter);
        classNewsRc.setLayoutManager(new LinearLayoutManager(this));
        classNewsAdapter.huidiao(new ClassNewsAdapter.Itemclick() {
            @Override
            public void itemclick(View v, int position) {

                Bundle bundle = new Bundle();

                // position indexes the list field, which matches the list last passed to the
                // adapter.
                bundle.putString("id",list.get(position).getId());

                startActivity(ClassNewsItemActivity.class,bundle);
            }

            @Override
            public void deleteClick(int position) {
                new CBDialogBuilder(ClassNewsActivity.this).setTouchOutSideCancelable(true).showCancelButton(true)
                        .setTitle("确定删除吗").setMessage("")
                        .setConfirmButtonText("确定").setCancelButtonText("取消")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setButtonClickListener(true, (context, dialog, which) -> {
                            // Only button index 0 starts the delete. It covers the list with the
                            // loading screen until deleteSuccess or deleteError replaces it.
                            if (which == 0) {
                                layout.showLoadingLayout();
                                mvpPresenter.delete(list.get(position).getId());

                            }
                        })
                        .create().show();
            }
        });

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

        comid = (String) SPUtils.get(this,"comid","");
        layout.showLoadingLayout();
        mvpPresenter.comnews(comid,classid,page+"");
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back){
           finish();

        }
    }

    @Override
    public void getDataSuccess(ClassNews classNews) {
        // The success screen is shown before the code is checked, so a refused response still
        // clears the loading screen.
        layout.showSuccessLayout();
        // Only code 1 is treated as data. Any other code shows a toast and leaves the list as it
        // is.
        if(classNews.getCode() == 1){
            List<ClassNews.DataBean.ListBean> list = classNews.getData().getList();
            if(list.size()>0){
                // Page 1 replaces all rows. For example, a second page of 10 rows is appended to
                // the first 10, giving 20.
                if(page == 1){
                    this.list = list;
                    classNewsAdapter.setList(this.list);
                    classNewsAdapter.notifyDataSetChanged();
                }else {
                    this.list.addAll(list);
                    classNewsAdapter.setList(this.list);
                    classNewsAdapter.notifyDataSetChanged();
                }
            }else {
                // An empty first page shows the empty screen. An empty later page, say page 3,
                // steps page back to 2 and shows a toast, and the next load-more asks for page 3
                // again.
                if(page == 1){
                    layout.showEmptyLayout();
                }else {
                    page--;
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
    public void getDataFail(String msg) {
        if (page > 1) {
            // A failed load-more keeps the rows shown and asks for the same page next time.
            page--;
            toastShow(msg);
        } else {
            // A first-page failure covers the list with the error screen instead of a toast.
            layout.showErrorLayout();
        }
        LinLog.lLog(msg);
    }

    @Override
    public void deleteSuccess(String msg) {
        // Reloads from page 1, so the list is replaced.
        page = 1;
        initdata();
    }

    @Override
    public void deleteError(String msg) {
        // Brings back the list that the confirm step hid behind the loading screen, then shows the
        // failure message.
        layout.showSuccessLayout();
        toastShow(msg);
    }


    private void addListener() {
        // finishRefresh runs right after comnews is called, not when the response handlers run.
        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            mvpPresenter.comnews(comid,classid,page+"");
            refresh.finishRefresh();
        });
        refreshLayout.setOnLoadmoreListener(loadMore -> {
            // page is raised before the request, which is why the empty, refused and failure
            // handlers lower it again.
            page++;
            mvpPresenter.comnews(comid,classid,page+"");
            loadMore.finishLoadmore();
        });
    }
}
