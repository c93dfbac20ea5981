/*
 * Process-wide map of preloaded alarm messages, filled by PushMsgPreloadTask on the preload
 * thread.
 */
package com.zendanor.video.preload;

import android.content.Context;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.HashMap;
import java.util.Map;

/** The alarm messages already preloaded in this process, by push id. */
public class PushMsgCache {
    private static PushMsgCache instance;

    private final Map<String, PushMsg> messages = new HashMap<>();

    /**
     * Built lazily under the class lock, so concurrent first calls get one instance.
     */
    public static synchronized PushMsgCache getInstance(Context context) {
        if (instance == null) {
            instance = new PushMsgCache();
        }
        return instance;
    }

    public synchronized boolean contains(String pushId) {
        return messages.containsKey(pushId);
    }

    /**
     * A repeated push id replaces the stored message.
     */
    public synchronized void put(String pushId, PushMsg pushMsg) {
        messages.put(pushId, pushMsg);
    }
}
