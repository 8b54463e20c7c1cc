/*
 * Connects NoticeActivity's annotated fields to views in its layout. bind looks up each required
 * view by id in source, casts it to the field's type and stores it on target. unbind clears the
 * same three fields. The quoted field names only label the lookups.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'back'");
        target.back = finder.castView(view, R.id.iv_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.rv_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's hold on its views once unbound.
        target.back = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
