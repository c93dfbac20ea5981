package com.zendanor.video.dialog;

import android.content.Context;

import com.zendanor.video.loading.ConfirmDialog;

/** A notice with a single OK button. */
public class NoticeDialog extends ConfirmDialog {
    public NoticeDialog(Context context) {
        super(context);
        setCancelVisible(false);
    }
}
