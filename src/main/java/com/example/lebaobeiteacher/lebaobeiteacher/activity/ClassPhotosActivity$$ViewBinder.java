/*
 * Binds the four view fields of ClassPhotosActivity to views found in the given source by resource
 * id, and clears them on unbind. Each lookup goes through findRequiredView, so a missing id fails
 * with the quoted field description. castView then assigns the view to the field's declared type.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class ClassPhotosActivity$$ViewBinder<T extends ClassPhotosActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bbback, "field 'bbback'");
    target.bbback = finder.castView(view, R.id.bbback, "field 'bbback'");
    view = finder.findRequiredView(source, R.id.topmenubt, "field 'topmenubt'");
    target.topmenubt = finder.castView(view, R.id.topmenubt, "field 'topmenubt'");
    view = finder.findRequiredView(source, R.id.class_photo_rc, "field 'classPhotoRc'");
    target.classPhotoRc = finder.castView(view, R.id.class_photo_rc, "field 'classPhotoRc'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to its views.
   */
  @Override
  public void unbind(T target) {
    target.bbback = null;
    target.topmenubt = null;
    target.classPhotoRc = null;
    target.refreshLayout = null;
  }
}
