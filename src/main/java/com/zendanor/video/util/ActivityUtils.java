package com.zendanor.video.util;

import android.app.Activity;

/** Which of the plug-in's screens are open. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True while a screen of that class is open and not finishing. */
    public static boolean isActivityRunning(Class<? extends Activity> type) {
        for (Activity activity : ExitUtil.getOpenActivities()) {
            if (type.isInstance(activity) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
