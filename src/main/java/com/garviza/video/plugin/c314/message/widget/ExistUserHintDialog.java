package com.garviza.video.plugin.c314.message.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.garviza.video.plugin.R;

/** Explains that a tapped person gets the new face image added. */
public class ExistUserHintDialog {
    public static AlertDialog create(Context context) {
        return new AlertDialog.Builder(context).setMessage(R.string.exist_user_hint)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
