/*
 * Lists teacher entries for the stored comid and lets the user open an entry or cast a vote for
 * it. User values come from SPUtils once, in initView. VoteGroupPresenter loads the list, checks
 * the remaining votes and submits votes, and it reports back through the VoteGroupView callbacks.
 * Each request turns the refresh spinner on, and each success or error callback turns it off. A
 * vote takes two round trips: canVote first, then toVote after the user confirms in a dialog.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.VoteGroupAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.CanVote;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteGroup;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.VoteGroupPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.VoteGroupView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.zhl.cbdialog.CBDialogBuilder;

public class VoteGroupActivity extends MvpActivity<VoteGroupPresenter> implements VoteGroupView {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.cl_empty)
    ConstraintLayout clEmpty;
    private VoteGroupAdapter voteGroupAdapter;
    /**
     * Each is read from SPUtils in initView, with an empty string as the default when unset. The
     * same values are reused unchanged for every request.
     */
    private String comid, uid, uName, powerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the binding come first because initRecycler and initListener touch the
        // bound views. initListener also needs the adapter that initRecycler creates.
        // super.onCreate runs only after all of this.
        setContentView(R.layout.activity_vote_group);
        ButterKnife.bind(this);
        initView();
        initRecycler();
        initListener();
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        uid = (String) SPUtils.get(this, "uid", "");
        comid = (String) SPUtils.get(this, "comid", "");
        uName = (String) SPUtils.get(this, "uname", "");
        powerId = (String) SPUtils.get(this, "popedom", "");
    }

    private void initRecycler() {
        rvRecycler.setLayoutManager(new LinearLayoutManager(this));
        voteGroupAdapter = new VoteGroupAdapter(this);
        rvRecycler.setAdapter(voteGroupAdapter);
    }

    private void initListener() {
        // Pull-to-refresh reloads the whole list with the same comid.
        srlRefresh.setOnRefreshListener(() -> mvpPresenter.getData(comid));
        // The activity itself is the click listener, and onClick tells the back button and the
        // empty view apart by id.
        ivBack.setOnClickListener(this);
        voteGroupAdapter.setOnItemClick(new VoteGroupAdapter.ItemClick() {
            @Override
            public void itemClick(VoteGroup.TeacherItem item) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", item);
                // The item goes in the bundle under the key "item", the same key
                // VoteDetailActivity reads back.
                startActivity(VoteDetailActivity.class, bundle);
            }

            @Override
            public void btnClick(VoteGroup.TeacherItem item) {
                // The vote button only asks whether votes remain; the vote itself is sent from the
                // confirm dialog in getCanVoteSuccess. The tapped item's uid goes as the second
                // argument and the current user's uid as the third.
                srlRefresh.setRefreshing(true);
                mvpPresenter.canVote(comid, item.getUid(), uid);

            }
        });
        clEmpty.setOnClickListener(this);
    }

    @Override
    protected VoteGroupPresenter createPresenter() {
        return new VoteGroupPresenter(this);
    }

    @Override
    protected void initdata() {
        // Runs the first load with the spinner on; getDataSuccess or getDataError turns it off.
        srlRefresh.setRefreshing(true);
        mvpPresenter.getData(comid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The empty view works as a retry button and repeats the same getData call that
            // initdata makes.
            case R.id.cl_empty:
                srlRefresh.setRefreshing(true);
                mvpPresenter.getData(comid);
                break;
        }
    }

    @Override
    public void getDataSuccess(VoteGroup voteGroup) {
        srlRefresh.setRefreshing(false);
        // An empty result shows the empty view and empties the list. Tapping that view reloads.
        if (voteGroup.getData().size() > 0) {
            clEmpty.setVisibility(View.GONE);
            voteGroupAdapter.setList(voteGroup.getData());
        } else {
            clEmpty.setVisibility(View.VISIBLE);
            voteGroupAdapter.setList(voteGroup.getData());
        }
    }

    @Override
    public void getDataError(String msg) {
        // On error the current list and the empty view stay as they were; only the message is
        // shown.
        srlRefresh.setRefreshing(false);
        Toast.makeText(VoteGroupActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCanVoteSuccess(CanVote canVote, String comId, String huid) {
        srlRefresh.setRefreshing(false);
        // Both counts start at 0, so a value that won't parse, including null, falls back to 0.
        // For example, haveVoteNum "1" and limitNum "3" give the confirm dialog with 2 votes left.
        // If limitNum fails to parse, limit stays 0, have < limit is false, and the dialog saying
        // the votes are used up appears instead.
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
            // The confirm dialog's message embeds limit - have as the number of votes left.
            final Dialog voteDialog = new CBDialogBuilder(VoteGroupActivity.this)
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
                            // The vote uses the comId and huid passed to this callback rather than
                            // reading the tapped item again. It also sends this user's uid, uName
                            // and powerId from SPUtils.
                            mvpPresenter.toVote(comId, huid, uid, uName, powerId);
                        }
                    }).create();
            voteDialog.show();
        } else {
            // This dialog's button listener is empty, so no request is ever sent from it.
            final Dialog voteDialog = new CBDialogBuilder(VoteGroupActivity.this)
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
        Toast.makeText(VoteGroupActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToVoteSuccess(String msg) {
        // A successful vote does not reload the list; only the returned message is shown.
        srlRefresh.setRefreshing(false);
        Toast.makeText(VoteGroupActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getToVoteError(String msg) {
        srlRefresh.setRefreshing(false);
        Toast.makeText(VoteGroupActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
