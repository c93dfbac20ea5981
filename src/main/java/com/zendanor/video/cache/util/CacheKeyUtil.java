package com.zendanor.video.cache.util;

/** Names the cached picture of an alarm message. */
public class CacheKeyUtil {
    public static String getKey(String pushId) {
        return "push_" + pushId;
    }
}
