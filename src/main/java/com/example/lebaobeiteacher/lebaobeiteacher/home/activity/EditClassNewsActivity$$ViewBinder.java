/*
 * Looks up the four views that EditClassNewsActivity uses, by resource id, through the ButterKnife
 * finder. It stores them in the activity's fields on bind and sets the same fields back to null on
 * unbind, so the activity holds no views after unbinding.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class EditClassNewsActivity$$ViewBinder<T extends EditClassNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched with a required lookup, so a layout without this id makes binding fail.
    // The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.class_news_rc, "field 'classNewsRc'");
    target.classNewsRc = finder.castView(view, R.id.class_news_rc, "field 'classNewsRc'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.textView1 = null;
    target.classNewsRc = null;
    target.refreshLayout = null;
  }
}
