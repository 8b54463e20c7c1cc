/*
 * Looks up the six views that AttendanceSearchActivity needs and stores each in its field: the
 * back and calendar buttons, the month label, the record list, the empty-state panel and the
 * swipe-refresh container. Unbind nulls them again. The activity binds right after setContentView,
 * so every id must exist in that layout.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class AttendanceSearchActivity$$ViewBinder<T extends AttendanceSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout that lacks any of these ids fails here with the quoted field name, rather than later
   * with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar'");
    target.ivCalendar = finder.castView(view, R.id.iv_calendar, "field 'ivCalendar'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.xrv_recycle, "field 'xrvRecycle'");
    target.xrvRecycle = finder.castView(view, R.id.xrv_recycle, "field 'xrvRecycle'");
    view = finder.findRequiredView(source, R.id.cl_empty, "field 'clEmpty'");
    target.clEmpty = finder.castView(view, R.id.cl_empty, "field 'clEmpty'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
  }

  /**
   * After this, any listener that still touches these fields would see null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.ivCalendar = null;
    target.tvDate = null;
    target.xrvRecycle = null;
    target.clEmpty = null;
    target.srlRefresh = null;
  }
}
