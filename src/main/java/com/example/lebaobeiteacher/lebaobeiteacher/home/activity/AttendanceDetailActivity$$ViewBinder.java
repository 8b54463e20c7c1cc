/*
 * Binds the six views of the detail screen into AttendanceDetailActivity's fields by id: two
 * spinners, the title text, the list, the search button and the back arrow. Each lookup is
 * required, so a layout missing any of these ids fails during bind with the quoted field name in
 * the message. Each view is cast to the declared type of its field.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class AttendanceDetailActivity$$ViewBinder<T extends AttendanceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_year, "field 'yearSp'");
    target.yearSp = finder.castView(view, R.id.sp_year, "field 'yearSp'");
    view = finder.findRequiredView(source, R.id.sp_month, "field 'monthSp'");
    target.monthSp = finder.castView(view, R.id.sp_month, "field 'monthSp'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
  }

  /**
   * Nulling the fields drops the target's references to these views once binding ends.
   */
  @Override
  public void unbind(T target) {
    target.yearSp = null;
    target.monthSp = null;
    target.tvClass = null;
    target.rvRecycler = null;
    target.tvSearch = null;
    target.back = null;
  }
}
