/*
 * Looks up the four header and container views by id and casts each into the matching field of
 * AttendanceActivity, and unbind clears those same fields. Each lookup is required, so a layout
 * without one of these ids fails during bind, and the quoted field name appears in that error.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class AttendanceActivity$$ViewBinder<T extends AttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.tv_left, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.tv_right, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'container'");
    target.container = finder.castView(view, R.id.fl_container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.leftText = null;
    target.rightText = null;
    target.back = null;
    target.container = null;
  }
}
