/*
 * Accepts only eleven digits starting with 1, such as 13800000001; null fails.
 */
package com.telbelio.mvplibrary.utils;

import java.util.regex.Pattern;

public class Validator {
    private static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
