package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.CallConfirmDialog;

class VoipConfirmDialogListener implements CallConfirmDialog.CallConfirmDialogListener {
    final VoipCallActivity activity;

    VoipConfirmDialogListener(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    /**
     * Only OK shows the calling video; the dialog is dismissed for every button, including OK.
     */
    @Override
    public void onButtonClick(CallConfirmDialog callConfirmDialog, View view, CallConfirmDialog.CallConfirmButton callConfirmButton) {
        if (callConfirmButton == CallConfirmDialog.CallConfirmButton.OK) {
            this.activity.showCallingVideo();
        }
        callConfirmDialog.dismiss();
    }
}
