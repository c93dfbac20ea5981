/*
 * Second confirm dialog listener for SpecialVideoFragment2 with the same behavior:
 * onDialogConfirmed runs only on OK.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class ConfirmActionListenerB implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment2 fragment;

    ConfirmActionListenerB(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View view, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            this.fragment.onDialogConfirmed();
        }
        // Any other button skips the fragment call, but the dialog is dismissed in both cases.
        confirmDialog.dismiss();
    }
}
