/*
 * Connects VoteListActivity's back button, title text, refresh layout, list and empty view to its
 * layout. bind finds each id with findRequiredView, which fails with the quoted field name if the
 * view is absent. castView then converts the view to the field's declared type.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class VoteListActivity$$ViewBinder<T extends VoteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
    view = finder.findRequiredView(source, R.id.cl_empty, "field 'clEmpty'");
    target.clEmpty = finder.castView(view, R.id.cl_empty, "field 'clEmpty'");
  }

  @Override
  public void unbind(T target) {
    // unbind returns all five fields to null. They can't be used again until bind runs once more.
    target.ivBack = null;
    target.tvTitle = null;
    target.srlRefresh = null;
    target.rvRecycler = null;
    target.clEmpty = null;
  }
}
