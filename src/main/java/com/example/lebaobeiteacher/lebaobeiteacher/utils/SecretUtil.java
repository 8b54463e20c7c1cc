package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Proof that a request comes from this app, shared with the server through {@link #APP_KEY}.
 * <p>
 * With t = the current Unix time in whole seconds, as a decimal string, and
 * md5(s) = lower-case hex MD5 of the UTF-8 bytes of s:
 * <ul>
 * <li>{@link #secret(Map)} adds {@code timestamp} = t and {@code sign} = md5("timestamp=" + t + "&key=" + APP_KEY).</li>
 * <li>{@link #getSecret()} (the {@code synnum} field) = t + "." + md5("timestamp=" + t + "&key=" + APP_KEY).</li>
 * </ul>
 * A server checks either by recomputing the MD5 from the timestamp it received. The other request
 * fields are not covered: several callers add fields (page, date, type, infotype, new_password)
 * to the returned map after signing, so a signature over the fields could not be checked.
 */
public class SecretUtil {
    public static final String APP_KEY = "kindergarten-teacher-app";

    /** A copy of the caller's fields plus timestamp and sign; callers may add more fields to it. */
    public static HashMap<String, String> secret(Map<String, String> map) {
        String t = timestamp();
        HashMap<String, String> signed = new HashMap<>(map);
        signed.put("timestamp", t);
        signed.put("sign", sign(t));
        return signed;
    }

    /** The synnum value: a timestamp and its signature, for requests sent without secret(). */
    public static String getSecret() {
        String t = timestamp();
        return t + "." + sign(t);
    }

    private static String timestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String sign(String t) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(("timestamp=" + t + "&key=" + APP_KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
