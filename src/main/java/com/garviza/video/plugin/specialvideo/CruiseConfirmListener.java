/*
 * Confirm-dialog handler that, on OK, opens timing-cruise settings for the static
 * SpecialVideoFragment.deviceId; every button ends by dismissing the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.zendanor.video.loading.ConfirmDialog;

class CruiseConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    CruiseConfirmListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            // getActivity() returns null once the fragment is detached.
            TimingCruiseActivity.start(fragment.getActivity(), SpecialVideoFragment.deviceId);
        }
        // Dismissal runs for every button, so any other button only closes the dialog.
        dialog.dismiss();
    }

}
