package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * Settings screen. The presenter calls nothing on it.
 */
public interface MySettingsView {
}
