package com.garviza.video.plugin.setting.activity;

import com.zendanor.video.loading.ConfirmDialogBuilder;

/** The user confirmed formatting: the card of the screen's camera is formatted. */
class InitSdConfirmListener implements ConfirmDialogBuilder.OnConfirmListener {
    final LocalRecordManageActivityDZ01 activity;

    InitSdConfirmListener(LocalRecordManageActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialogBuilder dialog) {
        activity.recordManager.formatSdCard(activity.deviceId, 1);
    }
}
