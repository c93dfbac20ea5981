/*
 * Handles a MissedCallDialog press. If the dialog reports checked, the call presenter remembers
 * the choice whichever button was pressed. OK also calls the player's handleConfirm, and the
 * dialog is dismissed in every case.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.MissedCallDialog;

class ConfirmDialogListener implements MissedCallDialog.ButtonListener {
    final SpecialVideoFragment2 fragment;
    ConfirmDialogListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(MissedCallDialog dialog, View view, MissedCallDialog.Button button) {
        if (dialog.isChecked()) {
            fragment.callPresenter.rememberChoice(fragment.getContext());
        }
        if (button == MissedCallDialog.Button.OK) {
            fragment.player.handleConfirm();
        }
        dialog.dismiss();
    }
}
