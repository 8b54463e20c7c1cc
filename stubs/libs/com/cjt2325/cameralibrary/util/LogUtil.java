// Stands in for CameraLibrary's LogUtil (com.cjt2325.cameralibrary, not served by the registry).
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
