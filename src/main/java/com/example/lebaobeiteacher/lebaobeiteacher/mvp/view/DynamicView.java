package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * Demo feed screen. The presenter calls nothing on it.
 */
public interface DynamicView {
}
