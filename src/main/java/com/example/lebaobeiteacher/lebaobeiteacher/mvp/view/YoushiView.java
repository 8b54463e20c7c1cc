package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * Demo image-group screen. The presenter calls nothing on it.
 */
public interface YoushiView {
}
