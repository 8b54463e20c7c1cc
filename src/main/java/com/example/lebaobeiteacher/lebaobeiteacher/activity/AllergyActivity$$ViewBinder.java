/*
 * Finds AllergyActivity's back button, list and refresh layout by id and stores them in its
 * fields, then clears them on unbind. It must run after the content view is set, because a
 * required view that is missing fails the bind.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllergyActivity$$ViewBinder<T extends AllergyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description is used in the error raised when a view is absent or cannot be
   * cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.allergy_rc, "field 'allergyRc'");
    target.allergyRc = finder.castView(view, R.id.allergy_rc, "field 'allergyRc'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Dropping the references lets the views be collected once the activity is gone.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.allergyRc = null;
    target.refreshLayout = null;
  }
}
