/*
 * Binds SendModeActivity's back image, send text and name input by id on bind, and nulls them on
 * unbind. Each lookup is required, so a layout lacking one of these ids fails at bind with the
 * quoted field description.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class SendModeActivity$$ViewBinder<T extends SendModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Finds the view, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.sendvideo, "field 'sendvideo'");
    target.sendvideo = finder.castView(view, R.id.sendvideo, "field 'sendvideo'");
    view = finder.findRequiredView(source, R.id.video_name, "field 'videoName'");
    target.videoName = finder.castView(view, R.id.video_name, "field 'videoName'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.sendvideo = null;
    target.videoName = null;
  }
}
