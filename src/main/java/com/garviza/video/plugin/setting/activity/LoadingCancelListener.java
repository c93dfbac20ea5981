package com.garviza.video.plugin.setting.activity;

import android.content.DialogInterface;

/**
 * A loading dialog that is cancelled after all stops the screen's pending format request.
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final LocalRecordManageActivity activity;

    LoadingCancelListener(LocalRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.recordManager.release();
    }
}
