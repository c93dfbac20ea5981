package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

/** Leaving the notice that the recording failed to play closes the alarm's page. */
class PlayFailureDismissListener implements DialogInterface.OnDismissListener {
    private final WarnRecordFragment fragment;

    PlayFailureDismissListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.finishPage();
    }
}
