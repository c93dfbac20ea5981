/*
 * Handles the capture and record tips dialog: OK stores 1 under "capture_record_tips" in the
 * SettingsStore for the fragment's context, and every button dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.cache.SettingsStore;
import com.zendanor.video.loading.ConfirmDialog;

class CaptureRecordTipsListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment2 fragment;
    CaptureRecordTipsListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            // Other buttons write nothing, so the stored value changes only on OK.
            SettingsStore.getInstance(fragment.getContext()).setInt("capture_record_tips", 1);
        }
        dialog.dismiss();
    }
}
