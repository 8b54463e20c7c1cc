/*
 * Connects NewChatFragment's four annotated view fields to views in an inflated layout and later
 * clears them. bind looks up each id in the source view as a required view, so a layout missing
 * one of them fails at bind time, then casts it to the field's type. unbind sets every field back
 * to null, so it belongs after bind, once the views are no longer used.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class NewChatFragment$$ViewBinder<T extends NewChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat, "field 'chat'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.fragmentContent, "field 'fragmentContent'");
    target.fragmentContent = finder.castView(view, R.id.fragmentContent, "field 'fragmentContent'");
    view = finder.findRequiredView(source, R.id.iv_chat_add, "field 'chatAdd'");
    target.chatAdd = finder.castView(view, R.id.iv_chat_add, "field 'chatAdd'");
  }

  @Override
  public void unbind(T target) {
    target.chat = null;
    target.contact = null;
    target.fragmentContent = null;
    target.chatAdd = null;
  }
}
