/*
 * Fills the fourteen view fields of HealthAddActivity from the layout when ButterKnife.bind runs,
 * and nulls them all again in unbind. castView casts each found view to the type of its field. So
 * et_date and et_time must be TextViews (or subclasses), the six cb_ ids must be CheckBoxes, and
 * cl_loading must be a ConstraintLayout. If an id is missing or has the wrong type, bind fails,
 * and the message names the field in quotes.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class HealthAddActivity$$ViewBinder<T extends com.example.lebaobeiteacher.lebaobeiteacher.me.activity.HealthAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_date, "field 'etDate'");
    target.etDate = finder.castView(view, R.id.et_date, "field 'etDate'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'etTime'");
    target.etTime = finder.castView(view, R.id.et_time, "field 'etTime'");
    view = finder.findRequiredView(source, R.id.et_temp, "field 'etTemp'");
    target.etTemp = finder.castView(view, R.id.et_temp, "field 'etTemp'");
    // The six symptom checkboxes bound from here to cbWeak are read only on submit, where each is
    // sent as "1" when checked and "2" when not.
    view = finder.findRequiredView(source, R.id.cb_hot, "field 'cbHot'");
    target.cbHot = finder.castView(view, R.id.cb_hot, "field 'cbHot'");
    view = finder.findRequiredView(source, R.id.cb_throat, "field 'cbThroat'");
    target.cbThroat = finder.castView(view, R.id.cb_throat, "field 'cbThroat'");
    view = finder.findRequiredView(source, R.id.cb_diarrhea, "field 'cbDiarrhea'");
    target.cbDiarrhea = finder.castView(view, R.id.cb_diarrhea, "field 'cbDiarrhea'");
    view = finder.findRequiredView(source, R.id.cb_snot, "field 'cbSnot'");
    target.cbSnot = finder.castView(view, R.id.cb_snot, "field 'cbSnot'");
    view = finder.findRequiredView(source, R.id.cb_vomit, "field 'cbVomit'");
    target.cbVomit = finder.castView(view, R.id.cb_vomit, "field 'cbVomit'");
    view = finder.findRequiredView(source, R.id.cb_weak, "field 'cbWeak'");
    target.cbWeak = finder.castView(view, R.id.cb_weak, "field 'cbWeak'");
    view = finder.findRequiredView(source, R.id.et_out, "field 'etOut'");
    target.etOut = finder.castView(view, R.id.et_out, "field 'etOut'");
    view = finder.findRequiredView(source, R.id.et_mark, "field 'etMark'");
    target.etMark = finder.castView(view, R.id.et_mark, "field 'etMark'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // clLoading is the overlay that the activity shows while a submit request is running and hides
    // in both presenter callbacks.
    view = finder.findRequiredView(source, R.id.cl_loading, "field 'clLoading'");
    target.clLoading = finder.castView(view, R.id.cl_loading, "field 'clLoading'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so any callback that reaches the views after unbind
    // would throw a NullPointerException.
    target.ivBack = null;
    target.etDate = null;
    target.etTime = null;
    target.etTemp = null;
    target.cbHot = null;
    target.cbThroat = null;
    target.cbDiarrhea = null;
    target.cbSnot = null;
    target.cbVomit = null;
    target.cbWeak = null;
    target.etOut = null;
    target.etMark = null;
    target.btnSubmit = null;
    target.clLoading = null;
  }
}
