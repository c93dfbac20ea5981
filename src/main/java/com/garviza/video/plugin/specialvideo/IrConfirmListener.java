/*
 * On OK, stops a running recording and a running talk through the fragment, then swaps
 * rlVideoBottom1 for irControlRl and locks the pan-tilt of the fragment's device with PTZ.LOC. Any
 * other button returns without change.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.loading.ConfirmDialog;

/** OK ends the recording and the talk, then opens the remote panel with the pan-tilt held. */
class IrConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;

    IrConfirmListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            // Each toggle call is guarded by its state check, so it runs only while recording, and
            // the same applies to talk below.
            if (fragment.isRecording()) {
                fragment.clickRecord();
            }
            if (fragment.isTalking()) {
                fragment.clickTalk();
            }
            fragment.irControlRl.setVisibility(View.VISIBLE);
            fragment.rlVideoBottom1.setVisibility(View.GONE);
            fragment.ptzController.lockPtz(fragment.device, PTZ.LOC);
        }
    }
}
