/*
 * Declares no methods, so implementing it adds no callbacks to a class.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

public interface AttendanceView {
}
