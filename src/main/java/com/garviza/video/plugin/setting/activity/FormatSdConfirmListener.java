package com.garviza.video.plugin.setting.activity;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** The user confirmed formatting: the card of the screen's camera is formatted. */
class FormatSdConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final LocalSDRecordManageActivity activity;

    FormatSdConfirmListener(LocalSDRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveButtonClick(View view) {
        activity.sdManager.formatSdCard(activity.deviceId, 1);
    }
}
