/*
 * Wires the five views of the album-creation screen into a CreateAlbumActivity. bind looks up each
 * id in the layout source and casts it into the matching field, and unbind clears those same
 * fields. ButterKnife.bind in the activity reaches this class, so each field here must match one
 * @Bind field there.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class CreateAlbumActivity$$ViewBinder<T extends CreateAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying this field description when the layout lacks
    // the id, so a renamed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.et_classname, "field 'etClassname'");
    target.etClassname = finder.castView(view, R.id.et_classname, "field 'etClassname'");
    view = finder.findRequiredView(source, R.id.et_albumname, "field 'etAlbumname'");
    target.etAlbumname = finder.castView(view, R.id.et_albumname, "field 'etAlbumname'");
    view = finder.findRequiredView(source, R.id.tv_uploadname, "field 'tvUploadname'");
    target.tvUploadname = finder.castView(view, R.id.tv_uploadname, "field 'tvUploadname'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.done = null;
    target.etClassname = null;
    target.etAlbumname = null;
    target.tvUploadname = null;
  }
}
