/*
 * Attaches FoodActivity's back button, list and refresh layout to the views with matching ids in
 * the source, and nulls the same three fields on unbind so the activity keeps no view references
 * afterward.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class FoodActivity$$ViewBinder<T extends FoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when no view has this id, so a
    // layout without it stops binding here.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.food_rc, "field 'foodRc'");
    target.foodRc = finder.castView(view, R.id.food_rc, "field 'foodRc'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.foodRc = null;
    target.refreshLayout = null;
  }
}
