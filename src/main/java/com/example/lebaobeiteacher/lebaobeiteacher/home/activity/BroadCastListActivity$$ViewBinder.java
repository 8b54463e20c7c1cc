/*
 * Connects the broadcast list screen's back button, broadcast label, refresh layout and list to
 * the fields of a BroadCastListActivity, and clears them in unbind. Each lookup goes through
 * findRequiredView, so a missing ID or a view of the wrong type raises an error naming the field.
 * As with exhort_back going into back, the quoted name is the field, not the ID.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BroadCastListActivity$$ViewBinder<T extends com.example.lebaobeiteacher.lebaobeiteacher.home.activity.BroadCastListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exhort_back, "field 'back'");
    target.back = finder.castView(view, R.id.exhort_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_broad, "field 'broad'");
    target.broad = finder.castView(view, R.id.tv_broad, "field 'broad'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.rv_recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.broad = null;
    target.refreshLayout = null;
    target.recycler = null;
  }
}
