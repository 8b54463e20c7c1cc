/*
 * Connects the nine view fields of DetailPublishInfoActivity to views in its layout, and clears
 * them again. bind looks up each view by resource id and casts it to the field's type, failing
 * when the view is missing or of another type. unbind nulls the same nine fields.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class DetailPublishInfoActivity$$ViewBinder<T extends DetailPublishInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bback, "field 'bback'");
    target.bback = finder.castView(view, R.id.bback, "field 'bback'");
    // The field title is bound to R.id.title_container, and scrollView to R.id.nsv_scroll. Field
    // names and ids therefore do not match one to one, so rename both sides together.
    view = finder.findRequiredView(source, R.id.title_container, "field 'title'");
    target.title = finder.castView(view, R.id.title_container, "field 'title'");
    view = finder.findRequiredView(source, R.id.publish, "field 'publish'");
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.detailpublishinfo_rc, "field 'detailpublishinfoRc'");
    target.detailpublishinfoRc = finder.castView(view, R.id.detailpublishinfo_rc, "field 'detailpublishinfoRc'");
    view = finder.findRequiredView(source, R.id.takePicture, "field 'takePicture'");
    target.takePicture = finder.castView(view, R.id.takePicture, "field 'takePicture'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    // scrollView is the view the activity passes to setLayout to switch between loading and
    // content.
    view = finder.findRequiredView(source, R.id.nsv_scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.nsv_scroll, "field 'scrollView'");
  }

  /**
   * Must null every field that bind sets, so the activity stops referencing the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.bback = null;
    target.title = null;
    target.publish = null;
    target.etTitle = null;
    target.etContent = null;
    target.detailpublishinfoRc = null;
    target.takePicture = null;
    target.photo = null;
    target.scrollView = null;
  }
}
