package com.garviza.video.plugin.c314.cache;

/** The plug-in's caches of a sign-in: what a new sign-in must not reuse. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the host-to-cloud camera ids and the cameras looked up with them. */
    public void clear() {
        DeviceIdCache.getInstance().clear();
    }
}
