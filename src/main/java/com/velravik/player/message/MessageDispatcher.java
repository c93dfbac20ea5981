/*
 * Keeps one process-wide listener list. Any thread may call post, which queues a single task on
 * the main looper; when the task runs, it hands the code to each listener registered at that
 * moment.
 */
package com.velravik.player.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the player's messages (results of playback commands, by code) to its listeners on the main thread. */
public class MessageDispatcher {
    public interface OnMessageListener {
        void onMessage(Message msg);
    }

    /**
     * Copy-on-write lets a listener unregister itself during delivery without breaking the loop.
     */
    private static final List<OnMessageListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void register(OnMessageListener listener) {
        LISTENERS.add(listener);
    }

    public static void unregister(OnMessageListener listener) {
        LISTENERS.remove(listener);
    }

    public static void post(final int what) {
        MAIN.post(() -> {
            for (OnMessageListener listener : LISTENERS) {
                // Each listener gets its own Message, whose target is null.
                listener.onMessage(Message.obtain(null, what));
            }
        });
    }
}
