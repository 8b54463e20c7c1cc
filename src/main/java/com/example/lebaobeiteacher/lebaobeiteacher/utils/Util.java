/*
 * A single instance that asks NetUtil for the ApiStores of one fixed address, so repeat calls
 * reuse NetUtil's cached service.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;

/** The attendance (face registration) server's API. */
public class Util {
    /**
     * The trailing "/" is needed because Retrofit rejects base addresses without it.
     */
    private static final String ATTENDANCE_URL = "https://attendance.example/api/";
    private static final Util mInstance = new Util();

    public static Util getmInstance() {
        return mInstance;
    }

    public ApiStores getnetjson() {
        return NetUtil.getmInstance().getnetjson(ATTENDANCE_URL);
    }
}
