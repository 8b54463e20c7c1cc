/*
 * Callback contract delivering health data entries, with separate success and error callbacks for
 * the first request and for loading more.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.model.HealthData;

public interface HealthSubmitView {
    void getDataSuccess(HealthData.DataEntity mode);
    void getDataError(String msg);
    void getMoreDataSuccess(HealthData.DataEntity mode);
    void getMoreDataError(String msg);
}
