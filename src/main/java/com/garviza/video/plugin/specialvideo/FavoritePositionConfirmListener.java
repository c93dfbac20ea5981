/*
 * OK switches the live screen to preset mode. An active recording or talk goes to its click
 * handler first, the panorama strip (if present) and both bottom bars slide out, the preset panel
 * opens and pan-tilt is locked with PTZ.LOC.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.loading.ConfirmDialog;

class FavoritePositionConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;
    FavoritePositionConfirmListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            if (fragment.isRecording()) {
                fragment.clickRecord();
            }
            if (fragment.isTalking()) {
                fragment.clickTalk();
            }
            if (fragment.hasOverall()) {
                fragment.animateViewOut(fragment.overallLayout, false, false);
            }
            fragment.animateViewOut(fragment.rlVideoBottom1, false, false);
            fragment.animateViewOut(fragment.rlVideoBottom3, false, true);
            fragment.showPspPanel(fragment.pspControlRl, true);
            fragment.ptzController.lockPtz(fragment.device, PTZ.LOC);
        }
        // Runs for every button, so any answer other than OK only closes the dialog.
        dialog.dismiss();
    }
}
