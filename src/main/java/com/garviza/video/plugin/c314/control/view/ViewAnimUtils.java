package com.garviza.video.plugin.c314.control.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.garviza.foundation.file.CaptureFileUtils;

/** Screen size for the pane's slide, the fades of the live screen's rows, and opening a capture. */
public class ViewAnimUtils {
    static DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();
    static int screenWidth = Math.min(METRICS.widthPixels, METRICS.heightPixels);
    static int screenHeight = Math.max(METRICS.widthPixels, METRICS.heightPixels);
    private static final long FADE_MS = 200L;

    static int dpToPx(int dp) {
        return Math.round(dp * METRICS.density);
    }

    /** Takes the screen size from the app's own display. */
    public static void init(Context context) {
        METRICS = context.getResources().getDisplayMetrics();
        screenWidth = Math.min(METRICS.widthPixels, METRICS.heightPixels);
        screenHeight = Math.max(METRICS.widthPixels, METRICS.heightPixels);
    }

    /** Shows the view, fading it in after the delay (ms). */
    public static void showWithAnim(View view, int delayMs) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setStartDelay(delayMs).setDuration(FADE_MS).start();
    }

    /** Fades the view out, then hides it. */
    public static void hideWithAnim(final View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setStartDelay(0).setDuration(FADE_MS)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    /** Opens a screenshot (a picture) or a recording in the phone's viewer. */
    public static void showCaptureFile(Activity activity, String path, boolean isPicture) {
        if (activity == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(CaptureFileUtils.getShareUri(activity, path), isPicture ? "image/*" : "video/mp4");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
