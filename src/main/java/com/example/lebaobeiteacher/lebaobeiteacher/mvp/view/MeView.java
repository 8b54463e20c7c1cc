package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * Me page. The presenter calls nothing on it.
 */
public interface MeView {
}
