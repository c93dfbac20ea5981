package com.zendanor.video.util;

import android.content.res.Resources;

/** Sizes in dp turned into the screen's pixels. */
public class ScreenUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
