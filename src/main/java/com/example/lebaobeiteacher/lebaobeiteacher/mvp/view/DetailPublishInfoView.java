package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;

/**
 * Publishing a post: the post result, input prompts and the uploaded image URL.
 */
public interface DetailPublishInfoView {
    void getDataSuccess(CzMode data);
    void getDataFail(String errorMsg);
    void mytost(String msg);
    void uploadImgSuccess(String url);
}
