package com.velravik.sdk.dns.manager;

import com.velravik.sdk.config.ServerConfig;

/**
 * Stand-in for the camera SDK's name lookup: it holds the cloud host its calls go to, taken from
 * the server setting on each refresh. Nothing is looked up on a network.
 */
public class DnsManager {
    private static final DnsManager INSTANCE = new DnsManager();

    private String host;

    public static DnsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        host = ServerConfig.getInstance().getHost();
    }

    /** The host the SDK's calls go to since the last refresh (null: its own server). */
    public synchronized String getHost() {
        return host;
    }
}
