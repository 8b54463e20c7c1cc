/*
 * Connects YoushiFragment's five annotated view fields, including its RecyclerView and
 * SmartRefreshLayout, to the views of an inflated layout and clears them again. bind finds each id
 * in the source view as a required view, so a layout without one of them fails at bind time, then
 * casts it to the field's declared type; unbind nulls each field so the fragment drops its
 * references to those views.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YoushiFragment$$ViewBinder<T extends YoushiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childhappytitle, "field 'childhappytitle'");
    target.childhappytitle = finder.castView(view, R.id.childhappytitle, "field 'childhappytitle'");
    view = finder.findRequiredView(source, R.id.childhappybt, "field 'childhappybt'");
    target.childhappybt = finder.castView(view, R.id.childhappybt, "field 'childhappybt'");
    view = finder.findRequiredView(source, R.id.allergy_rc, "field 'allergyRc'");
    target.allergyRc = finder.castView(view, R.id.allergy_rc, "field 'allergyRc'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
  }

  /**
   * Must follow a bind on the same target; it only clears references and does not touch the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.childhappytitle = null;
    target.childhappybt = null;
    target.allergyRc = null;
    target.refreshLayout = null;
    target.tvSearch = null;
  }
}
