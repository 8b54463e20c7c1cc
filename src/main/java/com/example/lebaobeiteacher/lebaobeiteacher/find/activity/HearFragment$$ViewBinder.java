/*
 * Binds the ten HearFragment view fields to views in the inflated layout. Each field is looked up
 * by its id and then cast to the field's declared type. unbind sets the same ten fields back to
 * null. ButterKnife.bind in HearFragment.onCreateView runs bind, so none of these fields can be
 * used before that call.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class HearFragment$$ViewBinder<T extends com.example.lebaobeiteacher.lebaobeiteacher.find.activity.HearFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name goes
    // into its message. castView then converts the view to the field's type, so a view of another
    // class fails at this step.
    view = finder.findRequiredView(source, R.id.teachplan_rc, "field 'teachplanRc'");
    target.teachplanRc = finder.castView(view, R.id.teachplan_rc, "field 'teachplanRc'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.seekBar1, "field 'seekBar1'");
    target.seekBar1 = finder.castView(view, R.id.seekBar1, "field 'seekBar1'");
    view = finder.findRequiredView(source, R.id.media_play, "field 'mediaPlay'");
    target.mediaPlay = finder.castView(view, R.id.media_play, "field 'mediaPlay'");
    view = finder.findRequiredView(source, R.id.curr_time, "field 'currTime'");
    target.currTime = finder.castView(view, R.id.curr_time, "field 'currTime'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTime'");
    target.totalTime = finder.castView(view, R.id.total_time, "field 'totalTime'");
    view = finder.findRequiredView(source, R.id.up, "field 'up'");
    target.up = finder.castView(view, R.id.up, "field 'up'");
    view = finder.findRequiredView(source, R.id.down, "field 'down'");
    target.down = finder.castView(view, R.id.down, "field 'down'");
    view = finder.findRequiredView(source, R.id.showName, "field 'showName'");
    target.showName = finder.castView(view, R.id.showName, "field 'showName'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here, in the same order, so the fragment no longer
    // holds these views.
    target.teachplanRc = null;
    target.refreshLayout = null;
    target.seekBar1 = null;
    target.mediaPlay = null;
    target.currTime = null;
    target.totalTime = null;
    target.up = null;
    target.down = null;
    target.showName = null;
    target.linearLayout1 = null;
  }
}
