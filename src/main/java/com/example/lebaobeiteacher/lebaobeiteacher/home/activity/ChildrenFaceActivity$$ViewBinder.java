/*
 * Connects the child face list, its swipe-to-refresh container and the back button to the fields
 * of a ChildrenFaceActivity, and nulls them in unbind. findRequiredView makes a missing ID fail
 * with the field name; the list's ID is recyclerView2 while its field is recyclerView.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class ChildrenFaceActivity$$ViewBinder<T extends com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ChildrenFaceActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView2, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.back = null;
  }
}
