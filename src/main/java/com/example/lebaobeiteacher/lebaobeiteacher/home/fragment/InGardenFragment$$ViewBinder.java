/*
 * ButterKnife binder that looks up the attendance list and class header views in the inflated
 * layout and assigns them to the fragment's package-private fields, then clears them again in
 * unbind.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class InGardenFragment$$ViewBinder<T extends InGardenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_in_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_in_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_in_class, "field 'inClass'");
    target.inClass = finder.castView(view, R.id.tv_in_class, "field 'inClass'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references leaves the fragment holding no views from the released layout.
    target.recyclerView = null;
    target.inClass = null;
  }
}
