/*
 * Attaches PlanActivity's back button, list and refresh layout to the views with these ids and
 * sets the three fields back to null on unbind.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class PlanActivity$$ViewBinder<T extends PlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes binding fail with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.bbback, "field 'bbback'");
    target.bbback = finder.castView(view, R.id.bbback, "field 'bbback'");
    view = finder.findRequiredView(source, R.id.class_news_rc, "field 'classNewsRc'");
    target.classNewsRc = finder.castView(view, R.id.class_news_rc, "field 'classNewsRc'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.bbback = null;
    target.classNewsRc = null;
    target.refreshLayout = null;
  }
}
