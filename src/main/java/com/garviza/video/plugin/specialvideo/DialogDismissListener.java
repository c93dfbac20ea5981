package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialogBuilder;

/**
 * OK calls player.handleConfirm. Every button dismisses the dialog.
 */
class DialogDismissListener implements ConfirmDialogBuilder.ButtonListener{
    final SpecialVideoFragment2 fragment;

    DialogDismissListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialogBuilder dialog, View view, ConfirmDialogBuilder.Button button) {
        if (button == ConfirmDialogBuilder.Button.OK) {
            fragment.player.handleConfirm();
        }
        dialog.dismiss();
    }
}
