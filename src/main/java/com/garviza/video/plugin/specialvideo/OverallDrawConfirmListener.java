package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** OK has the camera sweep again for a panorama that replaces the one it has. */
class OverallDrawConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    OverallDrawConfirmListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            fragment.showPanoLoading();
            fragment.panoramaPresenter.drawPanorama(fragment.device);
        }
    }
}
