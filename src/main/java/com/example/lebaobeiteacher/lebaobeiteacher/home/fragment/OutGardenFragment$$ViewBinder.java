/*
 * Binds and releases the two view fields of OutGardenFragment: bind looks up each required view by
 * id in the source and casts it into the target's field, and unbind sets both fields back to null.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class OutGardenFragment$$ViewBinder<T extends OutGardenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_in_recycler,
        "field 'recyclerView'"), R.id.rv_in_recycler, "field 'recyclerView'");
    target.inClass = finder.castView(finder.findRequiredView(source, R.id.tv_in_class,
        "field 'inClass'"), R.id.tv_in_class, "field 'inClass'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;

    target.inClass = null;
  }
}
