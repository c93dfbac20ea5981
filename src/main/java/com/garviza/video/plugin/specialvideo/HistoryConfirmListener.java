/*
 * OK opens the cloud and SD-card history screen for the fragment's static deviceId from the
 * fragment's activity; every button, OK included, then dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.cloudsd.SpecialCloudAndSDActivity;
import com.zendanor.video.loading.ConfirmDialog;

class HistoryConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;
    HistoryConfirmListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            SpecialCloudAndSDActivity.start(fragment.getActivity(), SpecialVideoFragment.deviceId);
        }
        dialog.dismiss();
    }
}
