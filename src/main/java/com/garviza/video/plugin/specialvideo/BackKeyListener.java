/*
 * Dialog key listener tied to a VoipCallActivity that exits the app through ExitUtil when the back
 * key reaches the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zendanor.video.util.ExitUtil;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final VoipCallActivity activity;

    BackKeyListener(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        ExitUtil.exit();
        // Returns false even after exiting, so the dialog still sees the back key as unhandled.
        return false;
    }
}
