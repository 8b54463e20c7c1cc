package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Live-broadcast settings (bitrate, resolution, orientation, frame rate, push address), kept apart
 * from the login data. Integers are stored as int, anything else as its string.
 */
public class SpUtil {
    private static final String FILE_NAME = "broadcast_settings";

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value with the type of defaultValue (Integer or String), or defaultValue. */
    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
