package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * Text post screen: input prompts only.
 */
public interface SendModeView {
    void mytost(String msg);
}
