/*
 * Confirm-dialog listener for logging out: on OK it marks the cached user as logged out and runs
 * the logout utility, and for every button it dismisses the dialog.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.view.View;

import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.LogoutUtil;

class LogoutDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final PlayerPresenter presenter;

    LogoutDialogListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonClick(ConfirmDialog confirmDialog, View v, ConfirmDialog.ConfirmButton confirmButton) {
        if (confirmButton == ConfirmDialog.ConfirmButton.OK) {
            // The login flag is cleared first, so it is already false while logout runs.
            UserCache.getCache().getUser().setLogin(false);
            LogoutUtil.logout();
        }
        confirmDialog.dismiss();
    }
}
