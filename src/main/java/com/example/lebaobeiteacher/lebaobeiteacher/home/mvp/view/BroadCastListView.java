/*
 * Two success/failure callback pairs: one delivers a loaded BroadCastList, the other reports a
 * push result as a message string only.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.BroadCastList;

public interface BroadCastListView {
    void getDataSuccess(BroadCastList data);
    void getDataError(String errorMsg);

    /**
     * The push pair carries only a message on both paths, so a push returns no data object.
     */
    void getPushSuccess(String msg);
    void getPushError(String errorMsg);
}
