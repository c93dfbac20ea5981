package com.garviza.video.plugin.c314.display;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/** Fits a screen's window to the display: on a display with a cutout the picture may reach into it. */
public final class WindowHelper {

    private WindowHelper() {
    }

    public static void adaptWindow(Activity activity, Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }
}
