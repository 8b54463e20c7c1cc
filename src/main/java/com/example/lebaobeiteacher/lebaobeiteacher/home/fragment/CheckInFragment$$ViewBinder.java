/*
 * Binds and releases CheckInFragment's two tab labels: bind finds the required tv_in and tv_out
 * views in the source, casts them and stores them in the target's tvIn and tvOut fields, and
 * unbind sets both fields back to null.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class CheckInFragment$$ViewBinder<T extends CheckInFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_in, "field 'tvIn'");
        target.tvIn = finder.castView(view, R.id.tv_in, "field 'tvIn'");
        view = finder.findRequiredView(source, R.id.tv_out, "field 'tvOut'");
        target.tvOut = finder.castView(view, R.id.tv_out, "field 'tvOut'");
    }

    @Override
    public void unbind(T target) {
        target.tvIn = null;
        target.tvOut = null;
    }
}
