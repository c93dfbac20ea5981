/*
 * Makes a window's status bar transparent and lays the screen's content out beneath it.
 */
package com.garviza.video.plugin.c314.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Lets a screen draw under a transparent status bar. */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void applyTransparentStatusBar(Activity activity, Window window) {
        // The translucent flag must be cleared and the bar-background flag set for
        // setStatusBarColor to take effect; the layout flags let content reach under the bar while
        // keeping its insets stable.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
