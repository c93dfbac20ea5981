/*
 * Confirm-dialog listener offering a retry: OK starts live video again through the presenter.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class RetryDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final PlayerPresenter presenter;

    RetryDialogListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View v, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            presenter.startLiveVideo();
        }
        // The dialog is dismissed whichever button was pressed, after the retry call on OK.
        confirmDialog.dismiss();
    }
}
