/*
 * Binds six views of the notice form: the back and done buttons, the title text, the title and
 * content edit fields, and the recipient grid rvSend, whose id is rv_send_recycler. Each lookup is
 * required, so a missing id fails at bind time with the field name in the message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class SendNoticeActivity$$ViewBinder<T extends SendNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
        view = finder.findRequiredView(source, R.id.done, "field 'done'");
        target.done = finder.castView(view, R.id.done, "field 'done'");
        view = finder.findRequiredView(source, R.id.sendnotice_title, "field 'sendnoticeTitle'");
        target.sendnoticeTitle = finder.castView(view, R.id.sendnotice_title, "field 'sendnoticeTitle'");
        view = finder.findRequiredView(source, R.id.sendnotice_content, "field 'sendnoticeContent'");
        target.sendnoticeContent = finder.castView(view, R.id.sendnotice_content, "field 'sendnoticeContent'");
        // The field name rvSend differs from the id rv_send_recycler; the quoted name is what an
        // error reports.
        view = finder.findRequiredView(source, R.id.rv_send_recycler, "field 'rvSend'");
        target.rvSend = finder.castView(view, R.id.rv_send_recycler, "field 'rvSend'");
    }

    /**
     * Clears all six fields on unbind; any later use of them in the activity would meet null.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.toptitle = null;
        target.done = null;
        target.sendnoticeTitle = null;
        target.sendnoticeContent = null;
        target.rvSend = null;
    }
}
