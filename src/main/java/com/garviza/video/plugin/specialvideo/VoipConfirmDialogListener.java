/*
 * Confirm dialog listener for VoipCallActivity that switches to the calling video view when OK is
 * pressed.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class VoipConfirmDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final VoipCallActivity activity;

    VoipConfirmDialogListener(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void onButtonClick(ConfirmDialog callConfirmDialog, View view, ConfirmDialog.ConfirmButton callConfirmButton) {
        if (callConfirmButton == ConfirmDialog.ConfirmButton.OK) {
            this.activity.showCallingVideo();
        }
        // Every button, OK or not, dismisses the dialog after the optional showCallingVideo call.
        callConfirmDialog.dismiss();
    }
}
