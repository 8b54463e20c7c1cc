/*
 * Looks up the back button, title text, news list and refresh container of ClassNewsActivity by
 * resource id in the source and casts each into the matching field. A required lookup fails with
 * the quoted field name if its id is missing from the layout. unbind nulls the same four fields.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassNewsActivity$$ViewBinder<T extends ClassNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(T target) {
    // Releases each view reference bind assigned. A field added to bind also needs a null here.
    target.back = null;
    target.textView1 = null;
    target.classNewsRc = null;
    target.refreshLayout = null;
  }
}
