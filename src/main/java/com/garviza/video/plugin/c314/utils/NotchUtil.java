package com.garviza.video.plugin.c314.utils;

import android.content.res.Resources;

/**
 * The screen's notch, judged from the status bar: a status bar taller than the standard 24 dp is
 * taken for a notch, and the notch is as tall as the status bar.
 */
public class NotchUtil {
    private static final float STANDARD_STATUS_BAR_DP = 24f;

    public static boolean hasNotch() {
        Resources res = Resources.getSystem();
        return getNotchHeight() > STANDARD_STATUS_BAR_DP * res.getDisplayMetrics().density;
    }

    /** The status bar's height in pixels, 0 where the system does not give it. */
    public static int getNotchHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
