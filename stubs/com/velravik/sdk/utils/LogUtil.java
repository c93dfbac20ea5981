package com.velravik.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the camera SDK's log helper (the SDK itself is not available): writes to the
 * Android log; {@link #s} is the SDK's "sensitive" level, {@link #fuzzy} masks an id or token.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void s(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Keeps the first and last two characters of a value and masks the rest. */
    public static String fuzzy(String value) {
        if (value == null || value.length() <= 4) {
            return "****";
        }
        StringBuilder sb = new StringBuilder(value.substring(0, 2));
        for (int i = 2; i < value.length() - 2; i++) {
            sb.append('*');
        }
        return sb.append(value.substring(value.length() - 2)).toString();
    }

    /** Short form of an error for a log line: its class and message. */
    public static String codeOf(Throwable t) {
        return t == null ? "null" : t.getClass().getSimpleName() + ":" + t.getMessage();
    }
}
