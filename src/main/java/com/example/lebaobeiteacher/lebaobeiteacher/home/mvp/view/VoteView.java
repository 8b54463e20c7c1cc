/*
 * Callback pair that delivers a VoteDescribe object on success or a message string on failure.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteDescribe;

public interface VoteView {
    void getDataSuccess(VoteDescribe data);
    void getDataError(String errorMsg);
}
