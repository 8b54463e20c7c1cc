/*
 * Looks up the back button, the rvRecycler list and refreshLayout by id and stores them in the
 * matching activity fields; a missing required view fails at bind time, naming the field in the
 * message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendMessageActivity$$ViewBinder<T extends SendMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.rv_recycler, "field 'rvRecycler'");
        target.rvRecycler = finder.castView(view, R.id.rv_recycler, "field 'rvRecycler'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Clears the three bound fields so the views are no longer referenced after unbinding.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.rvRecycler = null;
        target.refreshLayout = null;
    }
}
