/*
 * Closes the alarm's page when the recycled-recording notice is clicked.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** Acknowledging that the recording was recycled closes the alarm's page. */
class NoRecordRecycleClickListener implements ConfirmDialog.ConfirmDialogListener {
    private final WarnRecordFragment fragment;

    NoRecordRecycleClickListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        // The button argument is not checked, so every button of the dialog leads to finishPage.
        fragment.finishPage();
    }
}
