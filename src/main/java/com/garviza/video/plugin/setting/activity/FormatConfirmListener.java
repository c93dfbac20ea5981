package com.garviza.video.plugin.setting.activity;

import com.zendanor.video.loading.ConfirmDialogBuilder;

/** The user confirmed formatting: the card of the screen's camera is formatted. */
class FormatConfirmListener implements ConfirmDialogBuilder.OnConfirmListener {
    final LocalRecordManageActivity activity;

    FormatConfirmListener(LocalRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialogBuilder dialog) {
        activity.recordManager.formatSdCard(activity.deviceId, 1);
    }
}
