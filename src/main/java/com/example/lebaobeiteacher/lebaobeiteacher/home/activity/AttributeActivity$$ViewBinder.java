/*
 * Attaches the views of the attribute screen to the matching fields of an AttributeActivity and
 * detaches them again. bind looks up each view by its resource ID inside source, casts it to the
 * field's declared type and stores it on target. unbind sets those same fields back to null, so
 * the activity stops holding the view tree. ButterKnife.bind(activity) reaches this class and
 * calls bind, so the fields hold views only after that call.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class AttributeActivity$$ViewBinder<T extends com.example.lebaobeiteacher.lebaobeiteacher.home.activity.AttributeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for each lookup; it only carries the found view from
    // findRequiredView into castView.
    View view;
    view = finder.findRequiredView(source, R.id.bbback, "field 'bbback'");
    target.bbback = finder.castView(view, R.id.bbback, "field 'bbback'");
    // The quoted text names the field, not the ID: the view with ID title_container goes into the
    // field title, so an error message here mentions 'title'.
    view = finder.findRequiredView(source, R.id.title_container, "field 'title'");
    target.title = finder.castView(view, R.id.title_container, "field 'title'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.newsType, "field 'newsType'");
    target.newsType = finder.castView(view, R.id.newsType, "field 'newsType'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.commentType, "field 'commentType'");
    target.commentType = finder.castView(view, R.id.commentType, "field 'commentType'");
    // The description uses the Java field name ivNo while the ID is iv_no; the same pattern holds
    // for ivTeacher, ivParent, ivBoth, layoutClasses and layoutNewsType.
    view = finder.findRequiredView(source, R.id.iv_no, "field 'ivNo'");
    target.ivNo = finder.castView(view, R.id.iv_no, "field 'ivNo'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.iv_teacher, "field 'ivTeacher'");
    target.ivTeacher = finder.castView(view, R.id.iv_teacher, "field 'ivTeacher'");
    view = finder.findRequiredView(source, R.id.iv_parent, "field 'ivParent'");
    target.ivParent = finder.castView(view, R.id.iv_parent, "field 'ivParent'");
    view = finder.findRequiredView(source, R.id.iv_both, "field 'ivBoth'");
    target.ivBoth = finder.castView(view, R.id.iv_both, "field 'ivBoth'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.classes, "field 'classes'");
    target.classes = finder.castView(view, R.id.classes, "field 'classes'");
    view = finder.findRequiredView(source, R.id.layout_classes, "field 'layoutClasses'");
    target.layoutClasses = finder.castView(view, R.id.layout_classes, "field 'layoutClasses'");
    view = finder.findRequiredView(source, R.id.startNews, "field 'startNews'");
    target.startNews = finder.castView(view, R.id.startNews, "field 'startNews'");
    view = finder.findRequiredView(source, R.id.popWindow, "field 'popWindow'");
    target.popWindow = finder.castView(view, R.id.popWindow, "field 'popWindow'");
    view = finder.findRequiredView(source, R.id.commentLayout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.commentLayout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.tt, "field 'tt'");
    target.tt = finder.castView(view, R.id.tt, "field 'tt'");
    view = finder.findRequiredView(source, R.id.layout_newsType, "field 'layoutNewsType'");
    target.layoutNewsType = finder.castView(view, R.id.layout_newsType, "field 'layoutNewsType'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.ll4, "field 'll4'");
    target.ll4 = finder.castView(view, R.id.ll4, "field 'll4'");
  }

  @Override
  public void unbind(T target) {
    target.bbback = null;
    target.title = null;
    target.textView1 = null;
    target.newsType = null;
    target.textView3 = null;
    target.comment = null;
    target.textView2 = null;
    target.commentType = null;
    target.ivNo = null;
    target.textView4 = null;
    target.ivTeacher = null;
    target.ivParent = null;
    target.ivBoth = null;
    target.textView5 = null;
    target.classes = null;
    target.layoutClasses = null;
    target.startNews = null;
    target.popWindow = null;
    target.commentLayout = null;
    target.tt = null;
    target.layoutNewsType = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
  }
}
