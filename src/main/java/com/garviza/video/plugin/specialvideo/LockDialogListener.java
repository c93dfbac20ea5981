package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.loading.ConfirmDialog;

/**
 * Confirms the lock. On OK it ends recording and talking, hides overlays, shows the PSP control,
 * then sends the lock PTZ command.
 */
class LockDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;
    LockDialogListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            // clickRecord and clickTalk are called only while active.
            if (fragment.isRecording()) {
                fragment.clickRecord();
            }
            if (fragment.isTalking()) {
                fragment.clickTalk();
            }
            if (fragment.isOverallShown()) {
                fragment.showOrHideView(fragment.overallLayout, false, false);
            }
            fragment.showOrHideView(fragment.rlVideoBottom1, false, false);
            fragment.showOrHideView(fragment.rlVideoBottom3, false, true);
            fragment.showOrHidePspControl(fragment.pspControlRl, true);
            fragment.ptzPresenter.sendPtz(fragment.device, PTZ.LOCk);
        }
        dialog.dismiss();
    }
}
