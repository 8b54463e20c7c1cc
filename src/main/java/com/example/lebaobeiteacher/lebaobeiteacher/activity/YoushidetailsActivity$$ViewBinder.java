/*
 * Binds YoushidetailsActivity's list view and back image by id, casting each to its field type,
 * and nulls both on unbind. Both lookups are required, so bind fails with the quoted description
 * if either id is missing from the layout.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class YoushidetailsActivity$$ViewBinder<T extends YoushidetailsActivity>
    implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.youshidetails_rc, "field 'youshidetailsRc'");
    target.youshidetailsRc = finder.castView(view, R.id.youshidetails_rc, "field 'youshidetailsRc'");
    view = finder.findRequiredView(source, R.id.infoback, "field 'infoback'");
    target.infoback = finder.castView(view, R.id.infoback, "field 'infoback'");
  }

  @Override public void unbind(T target) {
    target.youshidetailsRc = null;
    target.infoback = null;
  }
}
