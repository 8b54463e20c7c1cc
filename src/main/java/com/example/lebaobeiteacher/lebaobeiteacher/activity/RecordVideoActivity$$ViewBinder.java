/*
 * Binds RecordVideoActivity's five view fields to their layout views by id, and clears them again
 * on unbind. bind must run after the layout is set, because each lookup is required and fails when
 * the id is absent, with the quoted field description naming the field. unbind nulls the same
 * fields so the activity stops referencing those views.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class RecordVideoActivity$$ViewBinder<T extends RecordVideoActivity>
    implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo'");
    target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
    view = finder.findRequiredView(source, R.id.sendvideo, "field 'sendvideo'");
    target.sendvideo = finder.castView(view, R.id.sendvideo, "field 'sendvideo'");
    view = finder.findRequiredView(source, R.id.video_name, "field 'videoName'");
    target.videoName = finder.castView(view, R.id.video_name, "field 'videoName'");
    view = finder.findRequiredView(source, R.id.videopic, "field 'videopic'");
    target.videopic = finder.castView(view, R.id.videopic, "field 'videopic'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.tvVideo = null;
    target.sendvideo = null;
    target.videoName = null;
    target.videopic = null;
  }
}
