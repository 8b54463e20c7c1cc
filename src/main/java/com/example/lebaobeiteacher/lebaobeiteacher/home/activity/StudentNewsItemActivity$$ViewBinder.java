/*
 * Connects the views of a StudentNewsItemActivity's layout to its fields. bind finds each id
 * inside source through the Finder and casts it to the field's declared type, filling all fourteen
 * fields, and unbind sets the same fourteen fields back to null. Every lookup is required, so bind
 * has to run after the layout is in place.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.MyGridView;

public class StudentNewsItemActivity$$ViewBinder<T extends StudentNewsItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view into the castView call that follows
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView converts to the type of target.back by generic inference, so a layout view of
    // another type fails here with the same description.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.window, "field 'window'");
    target.window = finder.castView(view, R.id.window, "field 'window'");
    view = finder.findRequiredView(source, R.id.wv_news_content, "field 'wvNewsContent'");
    target.wvNewsContent = finder.castView(view, R.id.wv_news_content, "field 'wvNewsContent'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.news_like, "field 'newsLike'");
    target.newsLike = finder.castView(view, R.id.news_like, "field 'newsLike'");
    view = finder.findRequiredView(source, R.id.news_like_people_num1, "field 'newsLikePeopleNum1'");
    target.newsLikePeopleNum1 = finder.castView(view, R.id.news_like_people_num1, "field 'newsLikePeopleNum1'");
    view = finder.findRequiredView(source, R.id.news_item_like_people, "field 'newsItemLikePeople'");
    target.newsItemLikePeople = finder.castView(view, R.id.news_item_like_people, "field 'newsItemLikePeople'");
    view = finder.findRequiredView(source, R.id.news_like_people_num, "field 'newsLikePeopleNum'");
    target.newsLikePeopleNum = finder.castView(view, R.id.news_like_people_num, "field 'newsLikePeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_comment2, "field 'tvComment2'");
    target.tvComment2 = finder.castView(view, R.id.tv_comment2, "field 'tvComment2'");
    view = finder.findRequiredView(source, R.id.news_rc, "field 'newsRc'");
    target.newsRc = finder.castView(view, R.id.news_rc, "field 'newsRc'");
    view = finder.findRequiredView(source, R.id.ly, "field 'ly'");
    target.ly = finder.castView(view, R.id.ly, "field 'ly'");
    view = finder.findRequiredView(source, R.id.myGridView_zan, "field 'myGridViewZan'");
    target.myGridViewZan = finder.castView(view, R.id.myGridView_zan, "field 'myGridViewZan'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.toptitle = null;
    target.window = null;
    target.wvNewsContent = null;
    target.tvComment = null;
    target.ivComment = null;
    target.newsLike = null;
    target.newsLikePeopleNum1 = null;
    target.newsItemLikePeople = null;
    target.newsLikePeopleNum = null;
    target.tvComment2 = null;
    target.newsRc = null;
    target.ly = null;
    target.myGridViewZan = null;
  }
}
