/*
 * Connects ReceActivity's four annotated fields to views. bind looks up each required view by id
 * in source, casts it and assigns it on target, and unbind clears all four.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class ReceActivity$$ViewBinder<T extends ReceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The title_container view is stored in the TextView field title, which ReceActivity fills
    // with its heading.
    view = finder.findRequiredView(source, R.id.title_container, "field 'title'");
    target.title = finder.castView(view, R.id.title_container, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    // Clearing frees the views.
    target.back = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.title = null;
  }
}
