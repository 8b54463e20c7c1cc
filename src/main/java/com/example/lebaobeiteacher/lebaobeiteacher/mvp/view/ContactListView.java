/*
 * Callbacks for one contact-list load: the parsed reply on success, or a message on failure.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.AddressMode;

/**
 * Contact list load.
 */
public interface ContactListView {
    void getDataSuccess(AddressMode data);
    void getDataFail(String errorMsg);
}
