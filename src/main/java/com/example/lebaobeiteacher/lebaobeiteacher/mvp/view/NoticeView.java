package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.im.kit.conversationlist.Rece;

/**
 * Message lists (received and sent) and the delete result.
 */
public interface NoticeView {
    void getDataSuccess(Rece data);
    void getDataError(String errorMsg);
    void deleteSuccess(String msg);
    void deleteError(String errorMsg);
}
