/*
 * Handles the device-share error dialog the same way for every button: the dialog is dismissed,
 * the event is logged, then ExitUtil.exit is called. The pressed button is never checked.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.util.ExitUtil;

class DeviceShareErrorListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoActivity activity;

    DeviceShareErrorListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton confirmButton) {
        dialog.dismiss();
        AppLog.info("SpecialVideoActivity", "onDeviceShareError1 erro !");
        ExitUtil.exit();
    }
}
