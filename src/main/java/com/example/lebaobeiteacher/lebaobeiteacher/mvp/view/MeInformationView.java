/*
 * Callbacks for an avatar upload: the parsed Avatar reply on success, or a message on failure.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Avatar;

/**
 * Avatar upload result.
 */
public interface MeInformationView {
    void upImgSuccess(Avatar data);
    void upImgError(String errorMsg);
}
