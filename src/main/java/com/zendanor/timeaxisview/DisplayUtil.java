package com.zendanor.timeaxisview;

import android.content.Context;

/** Screen units of the time axis. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
