package com.qihoo360.replugin;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the plug-in framework's entry, under the name the code spells (the framework is
 * not rebuilt): the plug-in runs in the host's process, whose context is the running application.
 */
public final class b_2 {

    private b_2() {
    }

    /** The host's context. */
    public static Context b() {
        return ActivityThread.currentApplication();
    }

    /** The host's context, as the plug-in's screens ask for it. */
    public static Context c() {
        return b();
    }
}
