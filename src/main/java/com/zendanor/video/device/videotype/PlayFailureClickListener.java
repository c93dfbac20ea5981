package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** Acknowledging that the recording failed to play closes the alarm's page. */
class PlayFailureClickListener implements ConfirmDialog.ConfirmDialogListener {
    private final WarnRecordFragment fragment;

    PlayFailureClickListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        fragment.finishPage();
    }
}
