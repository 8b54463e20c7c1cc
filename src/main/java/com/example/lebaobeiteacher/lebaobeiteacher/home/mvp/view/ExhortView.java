/*
 * Three success/failure pairs: an initial Exhort load, a further Exhort load through the
 * getMoreData methods, and an update reported only by message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Exhort;

public interface ExhortView {
    void getDataSuccess(Exhort data);
    void getDataFail(String errorMsg);

    /**
     * Takes the same Exhort type as the first load, kept as a separate method so the
     * implementation can tell the two loads apart.
     */
    void getMoreDataSuccess(Exhort data);
    void getMoreDataFail(String errorMsg);

    void updateSuccess(String msg);
    void updateFail(String errorMsg);

}
