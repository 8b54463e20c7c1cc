/*
 * Looks up the five views of a ChangePwdActivity by resource id and assigns them to its fields,
 * then sets them back to null on unbind. The activity's ButterKnife.bind(this) call reaches bind,
 * so the fields can only be used after that call. findRequiredView fails for any id the layout
 * lacks, and its message names the quoted field.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class ChangePwdActivity$$ViewBinder<T extends com.example.lebaobeiteacher.lebaobeiteacher.me.activity.ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.orpwd, "field 'orpwd'");
    target.orpwd = finder.castView(view, R.id.orpwd, "field 'orpwd'");
    view = finder.findRequiredView(source, R.id.npwd, "field 'npwd'");
    target.npwd = finder.castView(view, R.id.npwd, "field 'npwd'");
    view = finder.findRequiredView(source, R.id.conpwd, "field 'conpwd'");
    target.conpwd = finder.castView(view, R.id.conpwd, "field 'conpwd'");
    view = finder.findRequiredView(source, R.id.updata, "field 'updata'");
    target.updata = finder.castView(view, R.id.updata, "field 'updata'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references here means any later use of these fields throws a
    // NullPointerException.
    target.back = null;
    target.orpwd = null;
    target.npwd = null;
    target.conpwd = null;
    target.updata = null;
  }
}
