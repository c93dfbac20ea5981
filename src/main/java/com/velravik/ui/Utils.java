/*
 * Screen-size helpers that read from the context's display metrics.
 */
package com.velravik.ui;

import android.content.Context;

/** Screen sizes in pixels. */
public final class Utils {
    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, so 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
