package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.util.ExitUtil;

/** Backing out of a terms dialog refuses the terms, so the plug-in closes. */
class TermsDialogCancelListener implements DialogInterface.OnCancelListener {
    final SpecialVideoActivity activity;

    TermsDialogCancelListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLog.i("SpecialVideoActivity", "terms dialog cancelled, exit");
        ExitUtil.exit();
    }
}
