/*
 * Binds LockPlayActivity's single video player field to its view in the content layout; unbind
 * clears that field again.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class LockPlayActivity$$ViewBinder<T extends com.example.lebaobeiteacher.lebaobeiteacher.find.activity.LockPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This fails if the layout has no video_player_view, or if the view found there is not a
    // VideoPlayerView.
    view = finder.findRequiredView(source, R.id.video_player_view, "field 'videoPlayerView'");
    target.videoPlayerView = finder.castView(view, R.id.video_player_view, "field 'videoPlayerView'");
  }

  @Override
  public void unbind(T target) {
    target.videoPlayerView = null;
  }
}
