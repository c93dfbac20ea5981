/*
 * Watches keys on the loading dialog: pressing Back logs the event and calls ExitUtil.exit. It
 * always returns false, so no key, Back included, is marked as consumed, and the dialog's normal
 * key handling still runs.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.util.ExitUtil;

class LoadingKeyListener implements DialogInterface.OnKeyListener {
    final SpecialVideoActivity activity;

    LoadingKeyListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppLog.info("SpecialVideoActivity", "showloading erro !");
            ExitUtil.exit();
        }
        return false;
    }
}
