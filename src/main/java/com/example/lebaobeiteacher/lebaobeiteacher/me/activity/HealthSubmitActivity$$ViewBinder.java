/*
 * Wires four views of the health list layout into HealthSubmitActivity's fields. bind looks up
 * each view by resource id through the ButterKnife finder, which fails if the id is missing, then
 * casts it to the field's type. unbind sets the same fields back to null.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HealthSubmitActivity$$ViewBinder<T extends HealthSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.xrv_recycle, "field 'xrvRecycle'");
    target.xrvRecycle = finder.castView(view, R.id.xrv_recycle, "field 'xrvRecycle'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so a field added to bind needs a matching null
    // here.
    target.ivBack = null;
    target.xrvRecycle = null;
    target.llEmpty = null;
    target.ivAdd = null;
  }
}
