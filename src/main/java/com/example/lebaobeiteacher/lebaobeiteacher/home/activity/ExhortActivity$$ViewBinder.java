/*
 * Looks up the back button, the refresh layout and the list for ExhortActivity by resource id and
 * stores them in its fields. Unbind sets all three back to null.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class ExhortActivity$$ViewBinder<T extends ExhortActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a layout without exhort_back makes binding fail, and the message names the
    // field 'back'.
    view = finder.findRequiredView(source, R.id.exhort_back, "field 'back'");
    target.back = finder.castView(view, R.id.exhort_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.exhort_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.exhort_recycler, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
