/*
 * Confirm dialog handler that calls the player's handleConfirm only for OK; every button dismisses
 * the dialog, so any other choice just closes it.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class DialogDismissListener implements ConfirmDialog.ConfirmDialogListener{
    final SpecialVideoFragment2 fragment;

    DialogDismissListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            fragment.player.handleConfirm();
        }
        dialog.dismiss();
    }
}
