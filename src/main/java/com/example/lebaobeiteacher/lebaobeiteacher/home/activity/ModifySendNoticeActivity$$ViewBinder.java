/*
 * Attaches ModifySendNoticeActivity's back and done buttons, its title text and the two notice
 * edit boxes to views with matching ids, and clears all five fields on unbind.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class ModifySendNoticeActivity$$ViewBinder<T extends ModifySendNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if the id is absent, and
    // castView checks the view against the field's declared type, so changing any of these ids or
    // widget types in the layout breaks binding.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.sendnotice_title, "field 'sendnoticeTitle'");
    target.sendnoticeTitle = finder.castView(view, R.id.sendnotice_title, "field 'sendnoticeTitle'");
    view = finder.findRequiredView(source, R.id.sendnotice_content, "field 'sendnoticeContent'");
    target.sendnoticeContent = finder.castView(view, R.id.sendnotice_content, "field 'sendnoticeContent'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.toptitle = null;
    target.done = null;
    target.sendnoticeTitle = null;
    target.sendnoticeContent = null;
  }
}
