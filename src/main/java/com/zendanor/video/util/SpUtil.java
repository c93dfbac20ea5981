package com.zendanor.video.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendanor.video.base.context.BaseApplication;

/** Values kept in a named preferences file of the application. */
public final class SpUtil {

    private SpUtil() {
    }

    private static SharedPreferences prefs(String file) {
        return BaseApplication.appContext.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String file, String key, String defValue) {
        return prefs(file).getString(key, defValue);
    }

    public static long getLong(String file, String key, long defValue) {
        return prefs(file).getLong(key, defValue);
    }

    public static float getFloat(String file, String key, float defValue) {
        return prefs(file).getFloat(key, defValue);
    }

    public static boolean getBoolean(String file, String key, boolean defValue) {
        return prefs(file).getBoolean(key, defValue);
    }

    /** Stores a String, int, long, float or boolean under its own type. */
    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(file).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    public static void putBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).commit();
    }

    public static void remove(String file, String key) {
        prefs(file).edit().remove(key).commit();
    }

    public static void clear(String file) {
        prefs(file).edit().clear().commit();
    }

    /** The live screen's per-camera zoom and sound choices, kept in the "video_settings" file. */
    public static float getFloat(String key, float defValue) {
        return getFloat("video_settings", key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean("video_settings", key, defValue);
    }

    public static void put(String key, Object value) {
        put("video_settings", key, value);
    }

    public static void putBoolean(String key, Boolean value) {
        putBoolean("video_settings", key, value.booleanValue());
    }
}
