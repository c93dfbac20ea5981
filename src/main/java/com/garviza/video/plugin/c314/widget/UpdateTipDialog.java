package com.garviza.video.plugin.c314.widget;

import android.content.Context;

/** The prompt to update the host app: going to update and cancelling both leave the plug-in. */
public class UpdateTipDialog extends PromptDialog {

    public UpdateTipDialog(Context context) {
        super(context);
    }
}
