/*
 * Wires VoteDetailActivity's five view fields to the views in its layout, and clears them again.
 * bind looks up each id with findRequiredView. The quoted description names the field in the error
 * raised when that id is absent. castView then casts the view to the field's declared type. unbind
 * sets every field back to null so the activity stops holding the views.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class VoteDetailActivity$$ViewBinder<T extends VoteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.ivBack = null;
  }
}
