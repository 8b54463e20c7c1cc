/*
 * Connects PublishedActivity's eight annotated fields to the views of its layout. bind finds each
 * required view by id in source, casts it to the field's declared type and assigns it on target;
 * for example, photoTitle becomes an EditText and publishRc a RecyclerView. unbind sets every one
 * of them back to null.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class PublishedActivity$$ViewBinder<T extends PublishedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Id back feeds the field back, while tv_title, btn_send and the rest map to camel-case
        // field names; the quoted text names the field in lookup errors.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
        target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
        view = finder.findRequiredView(source, R.id.photo_title, "field 'photoTitle'");
        target.photoTitle = finder.castView(view, R.id.photo_title, "field 'photoTitle'");
        view = finder.findRequiredView(source, R.id.happy_type, "field 'happyType'");
        target.happyType = finder.castView(view, R.id.happy_type, "field 'happyType'");
        view = finder.findRequiredView(source, R.id.sendspeech_content, "field 'sendspeechContent'");
        target.sendspeechContent = finder.castView(view, R.id.sendspeech_content, "field 'sendspeechContent'");
        view = finder.findRequiredView(source, R.id.publish_rc, "field 'publishRc'");
        target.publishRc = finder.castView(view, R.id.publish_rc, "field 'publishRc'");
        view = finder.findRequiredView(source, R.id.videopic, "field 'videopic'");
        target.videopic = finder.castView(view, R.id.videopic, "field 'videopic'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views, which can't be used again until bind runs.
        target.back = null;
        target.tvTitle = null;
        target.btnSend = null;
        target.photoTitle = null;
        target.happyType = null;
        target.sendspeechContent = null;
        target.publishRc = null;
        target.videopic = null;
    }
}
