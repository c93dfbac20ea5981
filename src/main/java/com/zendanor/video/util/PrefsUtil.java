package com.zendanor.video.util;

/** The app's own flags, kept in SpUtil's "prefs" file. */
public class PrefsUtil {
    private static final String FILE = "prefs";

    public static boolean getBoolean(String key, boolean defValue) {
        return SpUtil.getBoolean(FILE, key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        SpUtil.putBoolean(FILE, key, value);
    }
}
