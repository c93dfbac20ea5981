/*
 * Shows a modal loading message with an animated APNG spinner. Dialogs come from obtain, which
 * caches the dialog of the default type in a static map and returns it again while it belongs to
 * the same context. The animation is attached and started in show, then detached and stopped in
 * dismiss, so one dialog can be shown and dismissed repeatedly.
 */
package com.zendanor.video.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.github.penfeizhou.animation.apng.APNGDrawable;

import java.util.Map;

/**
 * [通用loading]<br/>
 */
public class LoadingDialog extends Dialog {
    /**
     * Key of the only dialog that obtain caches; getCurrent looks it up here.
     */
    private static final Integer DEFAULT_ID = Integer.MIN_VALUE;
    /**
     * Holds at most the dialog stored under DEFAULT_ID, since obtain puts no other type. Because
     * it is static, that dialog and its context stay referenced until replaced.
     */
    private static Map<Integer, LoadingDialog> dialogs = new ArrayMap<>();

    private final TextView messageView;
    private final ImageView apngView;

    private com.github.penfeizhou.animation.loader.AssetStreamLoader apngSource;

    private APNGDrawable apngDrawable;

    public LoadingDialog(Context context) {
        this(context, R.string.loading);
    }

    public LoadingDialog(Context context, int msg) {
        this(context, context.getResources().getString(msg));
    }

    public LoadingDialog setMessage(int msg) {
        messageView.setText(msg);
        return this;
    }

    public LoadingDialog setMessage(String msg) {
        messageView.setText(msg);
        return this;
    }

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.common_dialog_style_2);
        View view = getLayoutInflater().inflate(R.layout.velravik_loading, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = (TextView) view.findViewById(R.id.velravik_loading_tv);
        apngView = (ImageView) view.findViewById(R.id.loading_apng_view);
        messageView.setText(msg);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The spinner frames come from the app's assets. The drawable is built once here and only
        // attached to apngView in show.
        apngSource = new com.github.penfeizhou.animation.loader.AssetStreamLoader(context, "loading48.png");
        apngDrawable = new APNGDrawable(apngSource);
    }

    public static LoadingDialog obtain(Context context) {
        return obtain(context, DEFAULT_ID.intValue(), true);
    }

    public static LoadingDialog obtain(Context context, boolean cancelable) {
        return obtain(context, DEFAULT_ID.intValue(), cancelable);
    }

    public static LoadingDialog obtain(Context context, int type, boolean cancelable) {
        return obtain(context, type, null, cancelable);
    }

    public static LoadingDialog obtain(Context context, int type, int msg) {
        return obtain(context, type, context.getResources().getString(msg), true);
    }

    /**
     * Returns null for a null context. A reused dialog keeps its earlier message and cancel
     * setting, because msg and cancelable only apply to a newly built dialog.
     */
    public static LoadingDialog obtain(Context context, int type, String msg, boolean cancelable) {
        if (context == null) {
            return null;
        }

        // reuse the cached dialog when it belongs to the same context
        if (dialogs.containsKey(type)) {
            LoadingDialog dialog = dialogs.get(type);
            if (dialog != null) {
                // A dialog built with a theme reports a ContextThemeWrapper around the context it
                // was given, so that wrapper's base context is compared as well.
                if (dialog.getContext().equals(context)) {
                    return dialog;
                } else if (dialog.getContext() instanceof ContextThemeWrapper
                        && context.equals(((ContextThemeWrapper) dialog.getContext()).getBaseContext())) {
                    return dialog;
                }
            }
        }

        // An empty or null msg falls back to the default loading string.
        LoadingDialog dialog = TextUtils.isEmpty(msg) ? new LoadingDialog(context) : new LoadingDialog(context, msg);
        // Only the default type is cached, so obtain(ctx, 5, false) builds a new dialog on every
        // call.
        if (DEFAULT_ID.equals(type)) {
            dialogs.put(type, dialog);
        }

        // Only outside touches are blocked; setCancelable is not called here.
        if (!cancelable) {
            dialog.setCanceledOnTouchOutside(false);
        }

        return dialog;
    }

    /**
     * Null until obtain has created a default dialog.
     */
    public static LoadingDialog getCurrent() {
        return dialogs.get(DEFAULT_ID);
    }

    @Override
    public void show() {
        super.show();
        // The drawable is set after super.show and cleared in dismiss, so the animation runs only
        // while the dialog is visible.
        apngView.setImageDrawable(apngDrawable);
        apngDrawable.start();
    }

    @Override
    public void dismiss() {
        // If super.dismiss throws IllegalArgumentException, it is logged instead, so the animation
        // below is still cleared and stopped.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            AppLog.warn("Loading", "dismiss loading dialog, e=" + e.getMessage());
        }
        apngView.setImageDrawable(null);
        apngDrawable.stop();
    }
}
