/*
 * Confirm-dialog listener offering a reconnect: OK restarts live video through the presenter.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

class ReconnectDialogListener implements ConfirmDialog.ConfirmDialogListener {

    final PlayerPresenter presenter;

    ReconnectDialogListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View v, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            presenter.startLiveVideo();
        }
        // Dismissal runs for every button, OK included, after any restart has been started.
        confirmDialog.dismiss();
    }
}
