/*
 * Wires LookActivity's eight view fields to the views with matching ids in its layout, and clears
 * them again in unbind. bind looks each id up through the ButterKnife Finder on the given source
 * and casts it to the field's type. findRequiredView fails when an id is missing, and its message
 * includes the quoted field description. This means bind must run after the activity's content
 * view is set.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.google.android.material.tabs.TabLayout;

public class LookActivity$$ViewBinder<T extends LookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView casts to the type of the field being assigned, so a layout view of another type
    // fails here rather than at first use.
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

  /**
   * Nulls the same eight fields bind set, after which any code that still reaches them, such as a
   * search callback that clears etSearchContent, would meet null.
   */
  @Override public void unbind(T target) {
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
