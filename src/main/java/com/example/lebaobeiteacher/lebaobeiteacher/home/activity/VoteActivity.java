/*
 * Shows a vote description for the stored comid and links to VoteGroupActivity. On the first load
 * and on every pull-to-refresh the presenter is asked for data with comid, and the swipe spinner
 * stays on until getDataSuccess or getDataError answers.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteDescribe;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.VotePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.VoteView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;

public class VoteActivity extends MvpActivity<VotePresenter> implements VoteView {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_describe)
    TextView tvDescribe;
    @Bind(R.id.btn_vote)
    Button btnVote;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private String comid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and comid read before super.onCreate, so whatever the base class calls
        // during it finds both set.
        setContentView(R.layout.activity_vote);
        ButterKnife.bind(this);
        initView();
        initListener();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Read once; the first load and every refresh reuse this value.
        comid = (String) SPUtils.get(this,"comid","");
    }


    /**
     * 初始化点击事件
     */
    private void initListener() {
        //返回按钮
        ivBack.setOnClickListener(this);
        //投票按钮
        btnVote.setOnClickListener(this);
        //刷新数据
        srlRefresh.setOnRefreshListener(() -> mvpPresenter.getData(comid));
    }

    @Override
    protected VotePresenter createPresenter() {
        return new VotePresenter(this);
    }

    @Override
    protected void initdata() {
        // Shows the spinner for the first load; getDataSuccess and getDataError both turn it off.
        srlRefresh.setRefreshing(true);
        mvpPresenter.getData(comid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:      //返回
                finish();
                break;
            case R.id.btn_vote:     //投票
                // Opens the voting screen; this one stays on the back stack.
                startActivity(VoteGroupActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataSuccess(VoteDescribe voteDescribe) {
        srlRefresh.setRefreshing(false);

        // Only the first entry's desc is shown; an empty list shows a fixed placeholder text
        // instead.
        if (voteDescribe.getData().size() > 0) {
            //解析描述中的html标签
            Spanned spanned;
            // From API 24 the overload with FROM_HTML_MODE_LEGACY is used; older releases only
            // have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(voteDescribe.getData().get(0).getDesc(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(voteDescribe.getData().get(0).getDesc());
            }
            tvDescribe.setText(spanned);
        } else tvDescribe.setText("暂无数据");
    }

    @Override
    public void getDataError(String error) {
        // Stops the spinner and shows the error text as a short toast; the old description stays
        // in place.
        srlRefresh.setRefreshing(false);
        Toast.makeText(VoteActivity.this, error, Toast.LENGTH_SHORT).show();
    }
}
