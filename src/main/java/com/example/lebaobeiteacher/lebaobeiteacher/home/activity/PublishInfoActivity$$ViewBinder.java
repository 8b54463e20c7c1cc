/*
 * Attaches PublishInfoActivity's back button and its seven menu text views to the views with
 * matching ids, and nulls all eight fields on unbind.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class PublishInfoActivity$$ViewBinder<T extends PublishInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so each of these eight ids must exist in the layout the activity binds.
    view = finder.findRequiredView(source, R.id.infoback, "field 'infoback'");
    target.infoback = finder.castView(view, R.id.infoback, "field 'infoback'");
    view = finder.findRequiredView(source, R.id.teachplan, "field 'teachplan'");
    target.teachplan = finder.castView(view, R.id.teachplan, "field 'teachplan'");
    view = finder.findRequiredView(source, R.id.food, "field 'food'");
    target.food = finder.castView(view, R.id.food, "field 'food'");
    view = finder.findRequiredView(source, R.id.classnews, "field 'classnews'");
    target.classnews = finder.castView(view, R.id.classnews, "field 'classnews'");
    view = finder.findRequiredView(source, R.id.notices, "field 'notices'");
    target.notices = finder.castView(view, R.id.notices, "field 'notices'");
    view = finder.findRequiredView(source, R.id.notices_send, "field 'noticesSend'");
    target.noticesSend = finder.castView(view, R.id.notices_send, "field 'noticesSend'");
    // castView checks each found view against the field's declared type and fails with the same
    // description on a mismatch, so changing a widget's type in the layout needs the field type
    // changed too.
    view = finder.findRequiredView(source, R.id.editteachplan, "field 'editteachplan'");
    target.editteachplan = finder.castView(view, R.id.editteachplan, "field 'editteachplan'");
    view = finder.findRequiredView(source, R.id.editclassnews, "field 'editclassnews'");
    target.editclassnews = finder.castView(view, R.id.editclassnews, "field 'editclassnews'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.infoback = null;
    target.teachplan = null;
    target.food = null;
    target.classnews = null;
    target.notices = null;
    target.noticesSend = null;
    target.editteachplan = null;
    target.editclassnews = null;
  }
}
