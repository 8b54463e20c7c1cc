// Stands in for Bugly's update check (com.tencent.bugly:crashreport_upgrade). The real library is served, but its
// check needs Bugly.init with the app's id and Tencent's update server, and does nothing without them; the update
// check is an outside service, so this plain stand-in takes its place.
package com.tencent.bugly.beta;

import android.util.Log;

/** The update check: with no update server to ask, the installed version is the latest. */
public class Beta {
    private static final String TAG = "Beta";

    public static void checkUpgrade() {
        Log.i(TAG, "checkUpgrade: no update server, the installed version is the latest");
    }
}
