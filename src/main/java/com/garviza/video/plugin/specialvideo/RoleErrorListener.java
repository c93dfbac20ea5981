/*
 * Handles the role error dialog: whichever button is pressed, the dialog is dismissed, the error
 * is logged and ExitUtil.exit is called. The button choice does not change the outcome.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.ExitUtil;

class RoleErrorListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoActivity activity;

    RoleErrorListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton confirmButton) {
        dialog.dismiss();
        AppLog.info("SpecialVideoActivity", "onRoleError erro !");
        ExitUtil.exit();
    }
}
