/*
 * Assigns the back image, the feedback text field and the post button of a FeedBackActivity from
 * their resource ids when ButterKnife.bind runs. Unbind sets the same three fields back to null.
 * If the layout lacks any of these ids, bind fails with the quoted field name.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class FeedBackActivity$$ViewBinder<T extends com.example.lebaobeiteacher.lebaobeiteacher.me.activity.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.feedback_content, "field 'feedbackContent'");
    view = finder.findRequiredView(source, R.id.post, "field 'post'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.feedbackContent = null;
    target.post = null;
  }
}
