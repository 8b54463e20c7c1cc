/*
 * Shows a paged list of food entries for the company id kept in preferences, fetched through
 * FoodPresenter and displayed by FoodAdapter inside a refreshable list. initdata asks for page 1;
 * pull-to-refresh resets page to 1 and load-more increments it before asking again. The presenter
 * answers through getDataSuccess, which replaces the adapter's rows for page 1 and appends them
 * for later pages, so page is the state the listeners and the callbacks share.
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
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.FoodAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.FoodMode;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.FoodPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.FoodView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class FoodActivity extends MvpActivity<FoodPresenter> implements FoodView {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.food_rc)
    RecyclerView foodRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FoodAdapter foodAdapter;

    /**
     * Page last requested, starting at 1; it is sent to the presenter as a decimal string, e.g.
     * page 3 becomes "3".
     */
    private int page = 1;
    private StatusLayoutManager statusLayoutManager;
    private String comid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        ButterKnife.bind(this);

        back.setOnClickListener(this);

        // The loading view stays up until getDataSuccess or getDataFail switches to the content
        // view.
        statusLayoutManager = setLayout(refreshLayout);
        statusLayoutManager.showLoadingLayout();
        foodAdapter = new FoodAdapter(this);
        foodRc.setLayoutManager(new LinearLayoutManager(this));
        foodRc.setAdapter(foodAdapter);

        addListener();

    }

    @Override
    protected FoodPresenter createPresenter() {
        return new FoodPresenter(this);
    }

    @Override
    protected void initdata() {
        // With no stored comid the default empty string is used, and the request is still made
        // with it.
        comid = (String) SPUtils.get(FoodActivity.this, "comid", "");
        mvpPresenter.food(comid, page + "");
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
    public void getDataSuccess(FoodMode foodMode) {
        statusLayoutManager.showSuccessLayout();

        if (foodMode.getCode() == 1) {

            List<FoodMode.DataBean.ListBean> list = foodMode.getData().getList();
            // A non-empty result either replaces the rows (page 1, as after a refresh) or is added
            // after the rows already shown.
            if (list.size() > 0) {
                if (page == 1) {
                    foodAdapter.setList(list);
                    foodAdapter.notifyDataSetChanged();
                } else {
                    foodAdapter.getList().addAll(list);
                    foodAdapter.notifyDataSetChanged();
                }
            } else {
                if (page == 1) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    // Undoes the load-more increment so the next load-more asks for the same page,
                    // e.g. an empty page 4 leaves page at 3.
                    page = page - 1;
                    toastShow("没有更多数据了");
                }
            }

        } else {
            toastShow("没有数据了");
        }
    }

    @Override
    public void getDataFail(String msg) {
        statusLayoutManager.showSuccessLayout();
        LinLog.lLog(msg);
    }


    private void addListener() {
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            mvpPresenter.food(comid, page + "");

            // The refresh indicator is closed as soon as the request is issued rather than in the
            // result callbacks; the same holds for load-more below.
            refreshLayout.finishRefresh();
        });
        refreshLayout.setOnLoadmoreListener((refreshLayout) -> {
            page = page + 1;
            mvpPresenter.food(comid, page + "");
            refreshLayout.finishLoadmore();
        });
    }
}
