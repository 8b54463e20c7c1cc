/*
 * Binds LookFragment's list and refresh-layout fields to the views with those ids inside the
 * fragment's inflated view, which is passed as source. unbind nulls both fields again. A missing
 * id, or a view of the wrong type, fails inside bind.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookFragment$$ViewBinder<T extends LookFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teachplan_rc, "field 'teachplanRc'");
    target.teachplanRc = finder.castView(view, R.id.teachplan_rc, "field 'teachplanRc'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.teachplanRc = null;
    target.refreshLayout = null;
  }
}
