/*
 * Load and delete callbacks for SendMessage data; its load failure method is named getDataError,
 * not getDataFail as in ClassNewsView.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SendMessage;

public interface SendMessageView {
    void getDataSuccess(SendMessage data);
    void getDataError(String errorMsg);

    void deleteSuccess(String msg);
    void deleteError(String errorMsg);

}
