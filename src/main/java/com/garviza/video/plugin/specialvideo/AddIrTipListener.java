package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** After learning a remote's key: OK (next) adds the remote under the camera, try again reopens the learning bar. */
class AddIrTipListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    AddIrTipListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            fragment.irController.addIrDevice(fragment.device);
        } else {
            fragment.setAddIrVisible(true);
        }
    }
}
