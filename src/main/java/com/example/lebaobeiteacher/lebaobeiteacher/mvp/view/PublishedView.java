package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * Publish screen: input prompts only.
 */
public interface PublishedView {
    void mytost(String msg);
}
