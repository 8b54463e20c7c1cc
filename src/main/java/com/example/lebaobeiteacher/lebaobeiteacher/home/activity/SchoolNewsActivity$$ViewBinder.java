/*
 * Fills the activity's back, textView1, classNewsRc and refreshLayout fields from its layout by
 * id, and clears them again on unbind. Each view is looked up as required, so a missing id fails
 * at bind time with the quoted field name in the message, before any code uses the field.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolNewsActivity$$ViewBinder<T extends SchoolNewsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
        target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
        view = finder.findRequiredView(source, R.id.class_news_rc, "field 'classNewsRc'");
        target.classNewsRc = finder.castView(view, R.id.class_news_rc, "field 'classNewsRc'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Nulls every bound field so the activity no longer holds its views after unbinding; any later
     * use of them meets null.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.textView1 = null;
        target.classNewsRc = null;
        target.refreshLayout = null;
    }
}
