/*
 * Handles the record confirmation dialog. On OK it tells the fragment the record was confirmed
 * and, if recording is then in progress, calls clickRecord. Every button dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class RecordDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment outer;

    RecordDialogListener(SpecialVideoFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            outer.onRecordConfirmed();
            // This check runs after onRecordConfirmed, so it sees any state change that call
            // makes.
            if (outer.isRecording()) {
                outer.clickRecord();
            }
        }
        dialog.dismiss();
    }
}
