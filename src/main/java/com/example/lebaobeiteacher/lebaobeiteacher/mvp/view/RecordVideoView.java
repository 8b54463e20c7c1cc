package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * Recorded video screen: prompts only.
 */
public interface RecordVideoView {
    void mytost(String msg);
}
