package com.velravik.libanalytics.http;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics service's event reporter (the service is not rebuilt): it only notes its start. */
public final class EventManager {
    private EventManager() {
    }

    public static void init(Context context, boolean debug, AppConfig appConfig) {
        Log.i("EventManager", "analytics for " + appConfig.appId + " " + appConfig.appVersion);
    }
}
