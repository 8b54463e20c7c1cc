package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;

/**
 * Album creation: input prompts go to mytost.
 */
public interface CreateAlbumView {
    void mytost(String msg);
    void getDataSuccess(CzMode data);
    void getDataFail(String errorMsg);
}
