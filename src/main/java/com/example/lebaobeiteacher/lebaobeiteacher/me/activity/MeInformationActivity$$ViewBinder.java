/*
 * Wires six profile views into MeInformationActivity's fields: the back icon, the round avatar,
 * the name, the class and school labels, and the change-portrait button. bind finds each view by
 * resource id through the ButterKnife finder, which fails if the id is missing, and casts it to
 * the field's type. unbind nulls all six fields again.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;

public class MeInformationActivity$$ViewBinder<T extends MeInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // contactHeader is cast to CircleImageView, so the view with this id in the layout must be
    // that type or a subclass of it.
    view = finder.findRequiredView(source, R.id.contact_header, "field 'contactHeader'");
    target.contactHeader = finder.castView(view, R.id.contact_header, "field 'contactHeader'");
    view = finder.findRequiredView(source, R.id.info_username, "field 'infoUsername'");
    target.infoUsername = finder.castView(view, R.id.info_username, "field 'infoUsername'");
    view = finder.findRequiredView(source, R.id.kind, "field 'kind'");
    target.kind = finder.castView(view, R.id.kind, "field 'kind'");
    view = finder.findRequiredView(source, R.id.info_schoolname, "field 'infoSchoolname'");
    target.infoSchoolname = finder.castView(view, R.id.info_schoolname, "field 'infoSchoolname'");
    view = finder.findRequiredView(source, R.id.info_changeportrait, "field 'infoChangeportrait'");
    target.infoChangeportrait = finder.castView(view, R.id.info_changeportrait, "field 'infoChangeportrait'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same six fields bind sets; keep the two lists in step.
    target.back = null;
    target.contactHeader = null;
    target.infoUsername = null;
    target.kind = null;
    target.infoSchoolname = null;
    target.infoChangeportrait = null;
  }
}
