package com.zendanor.video.util;

import android.content.Context;

/** dp to pixels on the screen of the context. */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
