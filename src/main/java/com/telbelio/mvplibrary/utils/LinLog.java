/*
 * Logs debug text under one tag; a null message prints "null".
 */
package com.telbelio.mvplibrary.utils;

import android.util.Log;

public class LinLog {
    private static final String TAG = "LinLog";

    public static void lLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
