package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * Feedback screen: input prompts only.
 */
public interface FeedBackView {
    void mytost(String msg);
}
