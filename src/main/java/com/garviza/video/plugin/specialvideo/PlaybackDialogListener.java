/*
 * Handles the playback alert dialog: OK logs the user out, while any other button shows loading
 * and requests device data. The dialog is dismissed in both cases.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.zendanor.video.util.LogoutUtil;
import com.zendanor.video.view.dialog.VelravikAlertDialog;

class PlaybackDialogListener implements VelravikAlertDialog.OnDialogClickListener {
    final SpecialVideoActivity activity;

    PlaybackDialogListener(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(VelravikAlertDialog dialog, View view, VelravikAlertDialog.Button btn) {
        if (btn == VelravikAlertDialog.Button.OK) {
            LogoutUtil.logout();
        } else {
            activity.showLoading();
            // A brand check picks the source: on that brand the camera list is fetched, otherwise
            // a plug-device info query runs with the argument 1, the device UUID and the product
            // name.
            if (VelravikApplication.isBrandHuaWei()) {
                activity.getCameraList();
            } else {
                activity.accountPresenter.getPlugDeviceInfo(
                        1,
                        activity.deviceUuid,
                        VelravikApplication.getInstance().getProductName());
            }
        }
        dialog.dismiss();
    }
}
