/*
 * Callback contract reporting an add request's success message or its error text.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.view;

public interface HealthAddView {
    void getDataSuccess(String msg);
    void getDataError(String msg);
}
