/*
 * Binds the views of HearActivity for ButterKnife. bind looks up each id in source, casts the view
 * to the field's type and stores it in the matching field of the target. unbind clears the same
 * eight fields. The fields must therefore be visible from this package.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class HearActivity$$ViewBinder<T extends HearActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout. The text names the field
        // in that failure message.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // castView checks that the found view fits the field's declared type, such as ImageView
        // for back.
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.ly, "field 'ly'");
        target.ly = finder.castView(view, R.id.ly, "field 'ly'");
        view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
        target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
        view = finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
        target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'");
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
        view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete'");
        target.ivSearchDelete = finder.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references after unbind lets the views be collected along with the layout.
        target.back = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.ly = null;
        target.textView1 = null;
        target.rl1 = null;
        target.etSearchContent = null;
        target.ivSearchDelete = null;
    }
}
