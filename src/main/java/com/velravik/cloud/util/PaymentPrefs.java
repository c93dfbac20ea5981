/*
 * Keeps the pay web server's URL, path and version, plus a loaded flag, in the private
 * payment_prefs preferences through one shared instance. isWebServerCached reads only the flag, so
 * the values should be stored before the flag is set.
 */
package com.velravik.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendanor.video.base.context.BaseApplication;

/** The pay web server that serves the order pages, kept once it was loaded. */
public class PaymentPrefs {
    private static final PaymentPrefs INSTANCE = new PaymentPrefs();

    public static PaymentPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // The file is looked up on each call, and BaseApplication.appContext must be set before
        // any use.
        return BaseApplication.appContext.getSharedPreferences("payment_prefs", Context.MODE_PRIVATE);
    }

    public void setServerUrl(String serverUrl) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        prefs().edit().putString("server_url", serverUrl).apply();
    }

    public String getServerUrl() {
        return prefs().getString("server_url", "");
    }

    public void setServerPath(String serverPath) {
        prefs().edit().putString("server_path", serverPath).apply();
    }

    public String getServerPath() {
        return prefs().getString("server_path", "");
    }

    public void setServerVersion(int serverVersion) {
        prefs().edit().putInt("server_version", serverVersion).apply();
    }

    public int getServerVersion() {
        return prefs().getInt("server_version", 0);
    }

    public void setServerLoaded(boolean loaded) {
        prefs().edit().putBoolean("server_loaded", loaded).apply();
    }

    /** Whether a server was loaded, so the order page needs no new server list. */
    public boolean isWebServerCached() {
        return prefs().getBoolean("server_loaded", false);
    }
}
