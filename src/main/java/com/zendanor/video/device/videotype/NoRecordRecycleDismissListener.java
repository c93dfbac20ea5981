package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

/** Leaving the notice that the recording was recycled closes the alarm's page. */
class NoRecordRecycleDismissListener implements DialogInterface.OnDismissListener {
    private final WarnRecordFragment fragment;

    NoRecordRecycleDismissListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.finishPage();
    }
}
