package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import android.content.Context;

/**
 * App update helper. The settings screen only creates it: the update check itself goes through
 * Bugly's Beta.checkUpgrade().
 */
public class VersionsUpdata {

    public VersionsUpdata(Context context) {
    }
}
