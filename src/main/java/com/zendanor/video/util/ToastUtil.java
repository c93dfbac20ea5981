/*
 * Every helper ends in Toast.makeText. The int overloads resolve the resource through the context,
 * and all but showLongToast use the short duration; showToast and showShort only forward to show.
 */
package com.zendanor.video.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short or long toasts from a string resource or a text.
 */
public class ToastUtil {

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showLongToast(Context context, int resId) {
        // The resource id goes straight to Toast, which resolves it itself, instead of through
        // show(Context, int).
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
