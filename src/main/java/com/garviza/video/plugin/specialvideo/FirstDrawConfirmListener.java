/*
 * On OK the loading shade is shown first, then the panorama presenter is asked to draw for the
 * fragment's device; other buttons do nothing, and the dialog is left for its owner to dismiss.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;

/** OK has the camera sweep for its first panorama, behind the loading shade. */
class FirstDrawConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    FirstDrawConfirmListener(SpecialVideoFragment fragment) {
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
