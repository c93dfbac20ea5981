package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

/** Leaving the notice that the recording is not ready yet closes the alarm's page. */
class NoRecordPrepareDismissListener implements DialogInterface.OnDismissListener {
    private final WarnRecordFragment fragment;

    NoRecordPrepareDismissListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.finishPage();
    }
}
