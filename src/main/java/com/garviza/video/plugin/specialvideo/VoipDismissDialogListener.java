/*
 * Confirm dialog listener for VoipCallActivity that ignores which button was pressed: it dismisses
 * the dialog and then exits the app through ExitUtil.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.ExitUtil;

class VoipDismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final VoipCallActivity activity;

    VoipDismissDialogListener(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        confirmDialog.dismiss();
        ExitUtil.exit();
    }
}
