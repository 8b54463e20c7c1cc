/*
 * Looks up each of the five views ChooseClassActivity needs by resource id in the given source and
 * casts it into the matching field of the target. The quoted text names the field for the error
 * that a required lookup raises when its id is absent. unbind nulls the same five fields so the
 * activity no longer holds its views.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class ChooseClassActivity$$ViewBinder<T extends ChooseClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set. Keep the two methods in step whenever a bound view
    // is added or removed.
    target.ivBack = null;
    target.tvNext = null;
    target.etSearch = null;
    target.cbCheck = null;
    target.rvRecycler = null;
  }
}
