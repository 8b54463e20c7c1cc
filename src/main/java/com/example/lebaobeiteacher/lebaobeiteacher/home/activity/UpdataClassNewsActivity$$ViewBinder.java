/*
 * Connects UpdataClassNewsActivity's eight annotated view fields to the views of its layout and
 * later releases them. bind looks up each id in source with findRequiredView, which raises an
 * error naming the field when the id is missing, and castView then casts the view to the field's
 * declared type. unbind sets the same eight fields back to null so the activity no longer holds
 * the views.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.gx.richtextlibrary.RichEditText;

/**
 * T may be UpdataClassNewsActivity or a subclass; fields are assigned directly, so they must stay
 * non-private and in this package.
 */
public class UpdataClassNewsActivity$$ViewBinder<T extends UpdataClassNewsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // view is reused for every lookup; the quoted string only labels the error message if that
        // id or cast fails.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.edit_richtext, "field 'richEditText'");
        target.richEditText = finder.castView(view, R.id.edit_richtext, "field 'richEditText'");
        view = finder.findRequiredView(source, R.id.ly, "field 'ly'");
        target.ly = finder.castView(view, R.id.ly, "field 'ly'");
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        target.save = finder.castView(view, R.id.save, "field 'save'");
        view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
        view = finder.findRequiredView(source, R.id.takePicture, "field 'takePicture'");
        target.takePicture = finder.castView(view, R.id.takePicture, "field 'takePicture'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; a field added there needs a matching line here.
        target.back = null;
        target.etTitle = null;
        target.richEditText = null;
        target.ly = null;
        target.save = null;
        target.photo = null;
        target.bottom = null;
        target.takePicture = null;
    }
}
