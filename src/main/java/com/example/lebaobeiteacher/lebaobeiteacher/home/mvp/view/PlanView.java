/*
 * Callbacks for PlanMode data, whose type comes from the mvp.mode package rather than
 * home.mvp.model, plus a deletion pair reporting only messages.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.PlanMode;

public interface PlanView {
    void getDataSuccess(PlanMode data);
    void getDataFail(String errorMsg);

    void deleteSuccess(String msg);
    void deleteError(String errorMsg);
}
