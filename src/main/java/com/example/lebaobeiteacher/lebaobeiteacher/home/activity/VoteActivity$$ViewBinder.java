/*
 * Binds VoteActivity's four annotated fields to their views and clears them again. bind finds each
 * id in source with findRequiredView, which reports the named field if the id is missing, and
 * castView casts it to the field's type; unbind sets the same four fields to null.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class VoteActivity$$ViewBinder<T extends VoteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
        target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
        view = finder.findRequiredView(source, R.id.btn_vote, "field 'btnVote'");
        target.btnVote = finder.castView(view, R.id.btn_vote, "field 'btnVote'");
        view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
        target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, so the activity keeps no view references.
        target.ivBack = null;
        target.tvDescribe = null;
        target.btnVote = null;
        target.srlRefresh = null;
    }
}
