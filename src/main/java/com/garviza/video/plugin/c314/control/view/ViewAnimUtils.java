package com.garviza.video.plugin.c314.control.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size for the pane's slide. */
class ViewAnimUtils {
    static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();
    static int screenWidth = Math.min(METRICS.widthPixels, METRICS.heightPixels);
    static int screenHeight = Math.max(METRICS.widthPixels, METRICS.heightPixels);

    static int dpToPx(int dp) {
        return Math.round(dp * METRICS.density);
    }
}
