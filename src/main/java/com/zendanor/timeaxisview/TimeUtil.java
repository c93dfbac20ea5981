package com.zendanor.timeaxisview;

import com.zendanor.video.widget.timerule.TimeRuleUtils;

/** Times of the axis, which counts seconds from the start of its day. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** Seconds of the day as HH:mm:ss; e.g. 3725 gives 01:02:05. */
    public static String formatTime(int seconds) {
        return TimeRuleUtils.toTimeText(seconds);
    }
}
