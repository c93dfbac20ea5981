package com.garviza.video.plugin.setting.activity;

import android.content.DialogInterface;

/**
 * A loading dialog that is cancelled after all stops the screen's pending format request.
 */
class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
    final LocalSDRecordManageActivity activity;

    LoadingDialogCancelListener(LocalSDRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.sdManager.release();
    }
}
