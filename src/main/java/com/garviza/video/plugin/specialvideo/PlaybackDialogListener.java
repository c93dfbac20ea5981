package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.zendanor.video.dialog.common.PlaybackDialog;

class PlaybackDialogListener implements PlaybackDialog.Listener {
    final SpecialVideoActivity activity;

    PlaybackDialogListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(PlaybackDialog dialog, View view, PlaybackDialog.Button btn) {
        if (btn == PlaybackDialog.Button.OK) {
            activity.logoutHelper.logout();
        } else {
            activity.showLoading();
            if (VelravikApplication.isBrandHuaWei()) {
                activity.loadCameraList();
            } else {
                activity.cameraListPresenter.loadCameraList(
                        1,
                        activity.accountId,
                        VelravikApplication.getInstance().getProductName());
            }
        }
        dialog.dismiss();
    }
}
