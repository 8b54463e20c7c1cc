/*
 * Shows the voting entries of one group and lets the user open an entry or vote for it. The group
 * is chosen by the "id" extra, and the "name" extra gives the title. initIntent reads the extras
 * and the stored user values, and the presenter loads the list with comid and groupId. A vote runs
 * canVote first, then toVote after the user confirms. The refresh spinner is on during each
 * request and is turned off in every success and error callback.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.VoteListAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.CanVote;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteList;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.VoteListPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.VoteListView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.zhl.cbdialog.CBDialogBuilder;

public class VoteListActivity extends MvpActivity<VoteListPresenter> implements VoteListView {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.cl_empty)
    ConstraintLayout clEmpty;
    /**
     * groupId comes from the Intent. The other four come from SPUtils with "" as the default, and
     * all are read once at startup.
     */
    private String groupId,comid, uid,uName,powerId;
    private VoteListAdapter voteListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntent writes to tvTitle, so it must come after ButterKnife.bind. initListener needs
        // the adapter that initRecycler creates.
        setContentView(R.layout.activity_vote_list);
        ButterKnife.bind(this);
        initIntent();
        initRecycler();
        initListener();
        super.onCreate(savedInstanceState);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is missing. A null groupId is then passed to
        // every getData call, and a null title leaves tvTitle empty.
        groupId = intent.getStringExtra("id");
        String title = intent.getStringExtra("name");
        comid = (String) SPUtils.get(VoteListActivity.this,"comid","");
        uid = (String) SPUtils.get(VoteListActivity.this,"uid","");
        uName = (String) SPUtils.get(VoteListActivity.this,"uname","");
        powerId = (String) SPUtils.get(VoteListActivity.this,"popedom","");
        tvTitle.setText(title);
    }

    private void initRecycler() {
        rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        // This adapter is built without a context. The context reaches it later through setList.
        voteListAdapter = new VoteListAdapter();
        rvRecycler.setAdapter(voteListAdapter);
    }


    private void initListener() {
        ivBack.setOnClickListener(this);
        // Pull-to-refresh reloads the list with both comid and groupId.
        srlRefresh.setOnRefreshListener(() -> mvpPresenter.getData(comid, groupId));
        voteListAdapter.setOnItemClickListener(new VoteListAdapter.ItemClick() {
            @Override
            public void itemClick(VoteList.VoteListItem item) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", item);
                // Opens VoteDetailActivity with the tapped entry in the bundle under the "item"
                // key.
                startActivity(VoteDetailActivity.class, bundle);
            }

            @Override
            public void btnClick(VoteList.VoteListItem item) {
                // As on the group screen, this only checks the remaining votes. The vote itself is
                // sent from the confirm dialog in getCanVoteSuccess.
                srlRefresh.setRefreshing(true);
                mvpPresenter.canVote(comid,item.getUid(),uid);
            }
        });
        clEmpty.setOnClickListener(this);

    }

    @Override
    protected VoteListPresenter createPresenter() {
        return new VoteListPresenter(this);
    }

    @Override
    protected void initdata() {
        // Runs the first load with the spinner on, for this group only.
        srlRefresh.setRefreshing(true);
        mvpPresenter.getData(comid, groupId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The empty view doubles as a retry button for the same group.
            case R.id.cl_empty:
                srlRefresh.setRefreshing(true);
                mvpPresenter.getData(comid, groupId);
                break;
        }
    }

    @Override
    public void getDataSuccess(VoteList voteList) {
        srlRefresh.setRefreshing(false);
        // For an empty result only the empty view is shown; setList is not called, so the adapter
        // keeps whatever rows it last had.
        if (voteList.getData().size()>0){
            clEmpty.setVisibility(View.GONE);
            // The application context is passed to the adapter rather than this activity.
            voteListAdapter.setList(voteList.getData(),getApplicationContext());
        }else {
            clEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDataError(String msg) {
        // On failure the list and the empty view stay unchanged; only the message appears.
        srlRefresh.setRefreshing(false);
        Toast.makeText(VoteListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCanVoteSuccess(CanVote canVote, String comId, String huid) {
        srlRefresh.setRefreshing(false);
        // Unparsable or null counts fall back to 0. For example, "0" voted with a limit of "2"
        // offers 2 votes, while a limit that fails to parse stays 0 and leads to the dialog saying
        // the votes are used up.
        int have = 0, limit = 0;
        try {
            have = Integer.parseInt(canVote.getData().getHaveVoteNum());
        } catch (NumberFormatException e) {
        }
        try {
            limit = Integer.parseInt(canVote.getData().getLimitNum());
        } catch (NumberFormatException e) {
        }
        if (have < limit) {
            final Dialog voteDialog = new CBDialogBuilder(VoteListActivity.this)
                    .setTouchOutSideCancelable(true)
                    .showCancelButton(true)
                    .setCustomIcon(-1)
                    .setTitle("投票")
                    .setMessage("您还有" + (limit - have) + "票,确定进行投票吗")
                    .setConfirmButtonText("确定")
                    .setCancelButtonText("取消")
                    .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                    .setButtonClickListener(true, (context, dialog, which) -> {
                        // 0 is the confirm button
                        if (which == 0) {
                            srlRefresh.setRefreshing(true);
                            // The vote goes to the comId and huid handed to this callback,
                            // together with the current user's uid, uName and powerId.
                            mvpPresenter.toVote(comId, huid, uid, uName, powerId);
                        }
                    }).create();
            voteDialog.show();
        } else {
            // Shown once have reaches or passes limit. Its button listener does nothing, so no
            // vote request is made.
            final Dialog voteDialog = new CBDialogBuilder(VoteListActivity.this)
                    .setTouchOutSideCancelable(true)
                    .showCancelButton(true)
                    .setCustomIcon(-1)
                    .setTitle("投票")
                    .setMessage("您的投票票数已满,不可再次进行投票")
                    .setConfirmButtonText("确定")
                    .setCancelButtonText("取消")
                    .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                    .setButtonClickListener(true, (context, dialog, which) -> {

                    }).create();
            voteDialog.show();
        }
    }


    @Override
    public void getCanVoteError(String msg) {
        srlRefresh.setRefreshing(false);
        Toast.makeText(VoteListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToVoteSuccess(String msg) {
        // A successful vote doesn't refresh the list; only the server's message is shown.
        srlRefresh.setRefreshing(false);
        Toast.makeText(VoteListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToVoteError(String msg) {
        srlRefresh.setRefreshing(false);
        Toast.makeText(VoteListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
