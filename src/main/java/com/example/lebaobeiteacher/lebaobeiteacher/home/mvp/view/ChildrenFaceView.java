/*
 * Receives either a loaded ChildrenFace object or a failure message string from whatever code
 * performs the load.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ChildrenFace;

public interface ChildrenFaceView {
    void getDataSuccess(ChildrenFace data);
    void getDataFail(String msg);
}
