package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where recorded videos go, and file names from paths. */
public class SdcardUtil {

    /** The app's own video folder on external storage (no permission needed), or its internal files folder. */
    public static String getSdcardPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        return dir.getAbsolutePath();
    }

    /** The root of the shared external storage. */
    public static String getExternalSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The last path segment, e.g. "/a/b/c.mp4" gives "c.mp4"; null gives null. */
    public static String fileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
