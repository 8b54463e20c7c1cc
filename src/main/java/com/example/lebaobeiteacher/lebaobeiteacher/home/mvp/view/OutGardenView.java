/*
 * Two pairs: attendance loading delivers an Attendance object and check-out reports only a
 * message; unlike InGardenView there is no leave or check pair.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Attendance;

public interface OutGardenView {
    void attendanceSuccess(Attendance data);
    void attendanceError(String errorMsg);

    void checkOutSuccess(String msg);
    void checkOutFail(String errorMsg);
}
