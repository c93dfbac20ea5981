package com.velravik.sdk.config;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the camera SDK's server setting: the host name of the cloud it talks to, kept in the
 * phone's preferences. The cloud itself stays the in-process stand-in.
 */
public class ServerConfig {
    private static final String PREFS = "sdk_server_config";
    private static final String KEY_HOST = "host";
    private static final ServerConfig INSTANCE = new ServerConfig();

    private String host;

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    /** Switches the SDK to the cloud at that host name; an empty name is refused. */
    public synchronized void setHost(Context context, String host) throws ConfigException {
        if (TextUtils.isEmpty(host)) {
            throw new ConfigException("empty host");
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_HOST, host).commit();
        this.host = host;
    }

    /** The host set last, or null while the SDK's own server is used. */
    public synchronized String getHost() {
        return host;
    }
}
