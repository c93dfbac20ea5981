/*
 * Answers the question of whether to stop the running recording.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** Agreeing to stop the running recording stops and saves it. */
class StopRecordConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    private final WarnRecordFragment fragment;

    StopRecordConfirmListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        // Only the OK button goes on to onClickRecord, which stops and saves the recording; any
        // other button leaves it running.
        if (button == ConfirmDialog.ConfirmButton.OK) {
            fragment.onClickRecord(view);
        }
    }
}
