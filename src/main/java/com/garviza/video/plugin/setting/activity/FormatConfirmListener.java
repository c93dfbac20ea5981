package com.garviza.video.plugin.setting.activity;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** The user confirmed formatting: the card of the screen's camera is formatted. */
class FormatConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final LocalRecordManageActivity activity;

    FormatConfirmListener(LocalRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveButtonClick(View view) {
        activity.recordManager.formatSdCard(activity.deviceId, 1);
    }
}
