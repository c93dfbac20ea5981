package com.zendanor.video.util;

import java.util.Calendar;

/** Day bounds in the phone's time zone. */
public final class DateUtil {
    private DateUtil() {
    }

    /** Midnight (ms) starting that day; month runs from 1 to 12. */
    public static long getDayStartMillis(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    /** Midnight (ms) starting the day of that time. */
    public static long getDayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return getDayStartMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
