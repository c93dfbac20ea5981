package com.zendanor.video.widget.timerule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Days and times of the playback time ruler: "yyyy-MM-dd" days and "HH:mm:ss" times of a day. */
public class TimeRuleUtils {
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /**
     * The day {@code days} before the given "year-month-day" (a negative count is after it),
     * zero-padded; the given day may be written without padding.
     */
    public static String offsetDay(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a day: " + date, e);
        }
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format.format(calendar.getTime());
    }

    public static String today() {
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(new Date());
    }

    /** Whether the day (month 1 to 12) is today. */
    public static boolean isToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
    }

    /** Seconds of a day as "HH:mm:ss". */
    public static String toTimeText(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatTime(int seconds) {
        return toTimeText(seconds);
    }

    /** The second of its day (local time) at which a moment in ms falls. */
    public static int toSeconds(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
    }
}
