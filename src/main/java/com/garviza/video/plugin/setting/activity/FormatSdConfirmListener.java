package com.garviza.video.plugin.setting.activity;

import com.zendanor.video.loading.ConfirmDialogBuilder;

/** The user confirmed formatting: the card of the screen's camera is formatted. */
class FormatSdConfirmListener implements ConfirmDialogBuilder.OnConfirmListener {
    final LocalSDRecordManageActivity activity;

    FormatSdConfirmListener(LocalSDRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialogBuilder dialog) {
        activity.sdManager.formatSdCard(activity.deviceId, 1);
    }
}
