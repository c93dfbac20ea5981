package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.zendanor.video.loading.ConfirmDialog;

class OpenTimingCruiseListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    OpenTimingCruiseListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View v, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            // Reads the static cruiseDeviceId, so it must be set before OK is pressed.
            // getActivity() returns null once the fragment is detached.
            TimingCruiseActivity.start(fragment.getActivity(), SpecialVideoFragment.cruiseDeviceId);
        }
        dialog.dismiss();
    }

}
