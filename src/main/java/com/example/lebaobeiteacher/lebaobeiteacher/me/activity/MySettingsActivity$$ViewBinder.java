/*
 * Wires four settings views into MySettingsActivity's fields. bind finds each view by resource id
 * through the ButterKnife finder, failing if one is absent, and casts it to the field's type.
 * unbind nulls the same four fields.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class MySettingsActivity$$ViewBinder<T extends MySettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.updataversion, "field 'updataversion'");
    target.updataversion = finder.castView(view, R.id.updataversion, "field 'updataversion'");
    view = finder.findRequiredView(source, R.id.policy, "field 'policy'");
    target.policy = finder.castView(view, R.id.policy, "field 'policy'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors the assignments in bind one for one.
    target.back = null;
    target.version = null;
    target.updataversion = null;
    target.policy = null;
  }
}
