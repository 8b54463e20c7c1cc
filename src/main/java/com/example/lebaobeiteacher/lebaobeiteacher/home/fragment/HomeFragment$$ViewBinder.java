/*
 * Binds and releases HomeFragment's header and grid views. bind looks up six required views by id,
 * casts each one and stores it in the matching target field. unbind sets the same six fields back
 * to null so the fragment no longer holds the inflated views.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The target field title is bound to the id title_container, so the field name and the id
        // differ here.
        view = finder.findRequiredView(source, R.id.title_container, "field 'title'");
        target.title = finder.castView(view, R.id.title_container, "field 'title'");
        view = finder.findRequiredView(source, R.id.tabtop, "field 'tabtop'");
        target.tabtop = finder.castView(view, R.id.tabtop, "field 'tabtop'");
        view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
        target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
        view = finder.findRequiredView(source, R.id.circleview1, "field 'circleview1'");
        target.circleview1 = finder.castView(view, R.id.circleview1, "field 'circleview1'");
        // homeRc receives the grid adapter and layout manager later, in
        // HomeFragment.initrecyclerview.
        view = finder.findRequiredView(source, R.id.home_rc, "field 'homeRc'");
        target.homeRc = finder.castView(view, R.id.home_rc, "field 'homeRc'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tabtop = null;
        target.imageView1 = null;
        target.circleview1 = null;
        target.homeRc = null;
        target.tvName = null;
    }
}
