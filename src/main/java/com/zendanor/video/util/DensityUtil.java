package com.zendanor.video.util;

import android.content.Context;

/** Converts density-independent pixels to the screen's pixels. */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
