/*
 * Connects LoginActivity's six widget fields, including the custom CircleImageView and
 * LoadingButton, to views in the inflated layout, and clears them on unbind. bind finds each id in
 * source with findRequiredView and casts the view to the field's declared type; unbind sets the
 * same six fields to null. The tv_policy id goes into the field named policy, so an id and its
 * field name need not match.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;
import com.example.lebaobeiteacher.lebaobeiteacher.weight.LoadingButton;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    view = finder.findRequiredView(source, R.id.tv_policy, "field 'policy'");
    target.policy = finder.castView(view, R.id.tv_policy, "field 'policy'");
  }

  @Override
  public void unbind(T target) {
    // Releases every reference set in bind, so the views are not held after unbinding.
    target.profileImage = null;
    target.username = null;
    target.pwd = null;
    target.login = null;
    target.forgetPwd = null;
    target.policy = null;
  }
}
