package com.zendanor.timeaxisview;

import java.util.Locale;

/** Times of the axis, which counts seconds from the start of its day. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** Seconds of the day as HH:mm:ss; e.g. 3725 gives 01:02:05. */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
