/*
 * Every read and write goes through one private preferences file holding string values.
 */
package com.telbelio.mvplibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings: values are kept as Strings (a Boolean as its text). */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        // A null value is stored as empty text.
        sp(context).edit().putString(key, value == null ? "" : String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // The default is turned into text too, so get(c, "k", false) returns the String "false",
        // never a Boolean.
        return sp(context).getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
