/*
 * Connects ForgetPwdActivity's eight widget fields, including a CircleImageView, to views in the
 * inflated layout and releases them again. bind looks up each id in source with findRequiredView,
 * so a missing view makes the bind fail, and castView assigns the view to the field typed in the
 * activity. unbind nulls the same eight fields, so the activity keeps no view references
 * afterwards. The activity reads these fields in onCreate right after binding, so bind has to
 * finish first.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes into ButterKnife's error message and tells which field failed to
    // bind.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.for_checkcode, "field 'forCheckcode'");
    target.forCheckcode = finder.castView(view, R.id.for_checkcode, "field 'forCheckcode'");
    view = finder.findRequiredView(source, R.id.get_checkcode, "field 'getCheckcode'");
    target.getCheckcode = finder.castView(view, R.id.get_checkcode, "field 'getCheckcode'");
    view = finder.findRequiredView(source, R.id.btn_pass, "field 'btnPass'");
    target.btnPass = finder.castView(view, R.id.btn_pass, "field 'btnPass'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.for_uname, "field 'forUname'");
    target.forUname = finder.castView(view, R.id.for_uname, "field 'forUname'");
    view = finder.findRequiredView(source, R.id.for_pnum, "field 'forPnum'");
    target.forPnum = finder.castView(view, R.id.for_pnum, "field 'forPnum'");
  }

  @Override
  public void unbind(T target) {
    // This list must match the fields set in bind. A field added there and left out here would
    // keep its view after unbinding.
    target.back = null;
    target.textView1 = null;
    target.forCheckcode = null;
    target.getCheckcode = null;
    target.btnPass = null;
    target.imageView1 = null;
    target.forUname = null;
    target.forPnum = null;
  }
}
