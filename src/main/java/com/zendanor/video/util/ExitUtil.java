package com.zendanor.video.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garviza.foundation.log.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaves the plug-in: every screen it has open is finished, so the host's own screen shows again.
 * The application hands its activities to {@link #watch}, which keeps the open ones.
 */
public final class ExitUtil {
    private static final String TAG = "ExitUtil";
    private static final List<Activity> OPEN = new ArrayList<>();

    private ExitUtil() {
    }

    /** Keeps the application's open activities from now on. */
    public static void watch(Application application) {
        synchronized (OPEN) {
            OPEN.clear();
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (OPEN) {
                    OPEN.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (OPEN) {
                    OPEN.remove(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Finishes every open screen of the plug-in. */
    public static void exit() {
        List<Activity> open;
        synchronized (OPEN) {
            open = new ArrayList<>(OPEN);
        }
        AppLog.i(TAG, "exit, finishing " + open.size() + " screens");
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void exitApp() {
        exit();
    }

    /** The plug-in's open screens. */
    public static List<Activity> getOpenActivities() {
        synchronized (OPEN) {
            return new ArrayList<>(OPEN);
        }
    }
}
