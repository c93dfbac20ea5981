package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** Closes the notice of a refused delete; the selection stays for another try. */
class DeleteFailedDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final MessageDeleteActivity activity;

    DeleteFailedDialogListener(MessageDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogButton(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        confirmDialog.dismiss();
    }
}
