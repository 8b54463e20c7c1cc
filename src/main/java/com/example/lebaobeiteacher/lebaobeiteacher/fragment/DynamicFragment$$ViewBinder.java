/*
 * Binds DynamicFragment's title text, toggle button, container layout, list and refresh layout
 * fields to their layout ids. Each id is looked up as a required view and cast to the field's
 * type, so a layout lacking one fails when bind runs. unbind nulls the same five fields so the
 * fragment no longer references the views.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.childhappytitle, "field 'childhappytitle'");
		target.childhappytitle = finder.castView(view, R.id.childhappytitle, "field 'childhappytitle'");
		view = finder.findRequiredView(source, R.id.childhappybt, "field 'childhappybt'");
		target.childhappybt = finder.castView(view, R.id.childhappybt, "field 'childhappybt'");
		view = finder.findRequiredView(source, R.id.ly, "field 'ly'");
		target.ly = finder.castView(view, R.id.ly, "field 'ly'");
		view = finder.findRequiredView(source, R.id.allergy_rc, "field 'allergyRc'");
		target.allergyRc = finder.castView(view, R.id.allergy_rc, "field 'allergyRc'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
	}

	@Override public void unbind(T target) {
		target.childhappytitle = null;
		target.childhappybt = null;
		target.ly = null;
		target.allergyRc = null;
		target.refreshLayout = null;
	}
}
