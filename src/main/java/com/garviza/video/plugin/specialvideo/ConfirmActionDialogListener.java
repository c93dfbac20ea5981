/*
 * Runs SpecialVideoFragment.performConfirmedAction only when the confirm dialog's OK button is
 * pressed. The dialog is dismissed afterwards in every case.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class ConfirmActionDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    ConfirmActionDialogListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            fragment.performConfirmedAction();
        }
        // Dismissal follows the OK branch, so performConfirmedAction starts while the dialog is
        // still showing.
        dialog.dismiss();
    }

}
