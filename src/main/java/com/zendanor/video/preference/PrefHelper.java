/*
 * Thin typed access to one private preferences file.
 */
package com.zendanor.video.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** The live screen's small flags and marks, kept in the application's "pref_helper" file. */
public class PrefHelper {
    private final SharedPreferences prefs;

    private PrefHelper(Context context) {
        // The application context is used so the wrapper holds no screen the caller passes.
        prefs = context.getApplicationContext().getSharedPreferences("pref_helper", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all wrappers read the same file.
     */
    public static PrefHelper get(Context context) {
        return new PrefHelper(context);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply makes the value visible to reads right away and writes it to disk in the
        // background.
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
