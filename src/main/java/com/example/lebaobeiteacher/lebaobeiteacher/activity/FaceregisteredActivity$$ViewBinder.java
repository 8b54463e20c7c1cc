/*
 * Wires the six views of the face-registration screen into a FaceregisteredActivity and clears
 * them again in unbind. Each id is looked up in the layout and cast to the field's declared type.
 * The view with id tv_video lands in the field named title, so renaming either side means changing
 * both the id and the description string.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class FaceregisteredActivity$$ViewBinder<T extends FaceregisteredActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.sendvideo, "field 'sendvideo'");
    target.sendvideo = finder.castView(view, R.id.sendvideo, "field 'sendvideo'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'title'");
    target.title = finder.castView(view, R.id.tv_video, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.sendvideo = null;
    target.iv = null;
    target.rlVideo = null;
    target.rl = null;
    // Nulling every field in unbind drops the activity's references to views of the released
    // layout.
    target.title = null;
  }
}
