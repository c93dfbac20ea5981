package com.zendanor.video.util;

import java.util.Calendar;

/** Moments (ms since 1970) of the local calendar. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** month is 0-based, as Calendar takes it; hour 24 is the end of the day. */
    public static long getMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /** Midnight starting the day; month is 1-based. */
    public static long getDayStart(int year, int month, int day) {
        return getMillis(year, month - 1, day, 0, 0, 0);
    }

    public static long getTodayStart() {
        Calendar now = Calendar.getInstance();
        return getDayStart(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }
}
