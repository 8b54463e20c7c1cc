/*
 * ButterKnife binder for the leave screen that resolves eight views (avatar, name, class, month,
 * year, the two arrows and the list) from the inflated layout into the fragment's fields. unbind
 * nulls the same eight fields.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class LeaveFragment$$ViewBinder<T extends LeaveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field description
    // goes into that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.cv_avatar, "field 'cvAvatar'");
    target.cvAvatar = finder.castView(view, R.id.cv_avatar, "field 'cvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
    // The layout id tv_years feeds the field named tvYear.
    view = finder.findRequiredView(source, R.id.tv_years, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_years, "field 'tvYear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field means the fragment keeps no views once the layout is released.
    target.cvAvatar = null;
    target.tvName = null;
    target.tvClass = null;
    target.tvMonth = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.rvRecycler = null;
    target.tvYear = null;
  }
}
