/*
 * Binds the four view fields of ClassPhotoListActivity to views found in the given source by
 * resource id, and clears them again on unbind. Each lookup goes through findRequiredView, so a
 * missing id fails with the quoted field description. castView then assigns the view to the
 * field's declared type.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class ClassPhotoListActivity$$ViewBinder<T extends ClassPhotoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_photolist_rc, "field 'classPhotolistRc'");
    target.classPhotolistRc = finder.castView(view, R.id.class_photolist_rc, "field 'classPhotolistRc'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to its views.
   */
  @Override
  public void unbind(T target) {
    target.classPhotolistRc = null;
    target.refreshLayout = null;
    target.done = null;
    target.back = null;
  }
}
