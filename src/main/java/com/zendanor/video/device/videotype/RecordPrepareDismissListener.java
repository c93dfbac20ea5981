package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

/** Leaving the notice that the recording is not ready yet closes the alarm's page. */
class RecordPrepareDismissListener implements DialogInterface.OnDismissListener {
    private final WarnRecordFragment fragment;

    RecordPrepareDismissListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.finishPage();
    }
}
