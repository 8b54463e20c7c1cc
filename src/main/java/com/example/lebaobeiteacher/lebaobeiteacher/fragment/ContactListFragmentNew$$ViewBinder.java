/*
 * Binds the three ContactListFragmentNew view fields to their layout ids and clears them again.
 * bind looks up each id as a required view, so a layout missing one of them fails when bind runs,
 * then casts it to the field's type. unbind nulls the same fields so the fragment no longer holds
 * the views.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

public class ContactListFragmentNew$$ViewBinder<T extends ContactListFragmentNew> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.me_contacts_search, "field 'meContactsSearch'");
		target.meContactsSearch = finder.castView(view, R.id.me_contacts_search, "field 'meContactsSearch'");
		view = finder.findRequiredView(source, R.id.alarm_clock_expandablelist, "field 'alarmClockExpandablelist'");
		target.alarmClockExpandablelist = finder.castView(view, R.id.alarm_clock_expandablelist, "field 'alarmClockExpandablelist'");
		view = finder.findRequiredView(source, R.id.ll_group, "field 'group'");
		target.group = finder.castView(view, R.id.ll_group, "field 'group'");
	}

	@Override public void unbind(T target) {
		target.meContactsSearch = null;
		target.alarmClockExpandablelist = null;
		target.group = null;
	}
}
