/*
 * Handles the new-version prompt for one device. OK launches a device upgrade activity named by
 * explicit package and class, and any other button stores this deviceId under the "new_version"
 * preference key; both then close the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.preference.PrefHelper;

class InfoDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final SpecialVideoFragment fragment;
    final String deviceId;

    InfoDialogListener(SpecialVideoFragment fragment, String deviceId) {
        this.fragment = fragment;
        this.deviceId = deviceId;
    }

    @Override
    public void onDialogClick(ConfirmDialog pspGuideDialog, View view, ConfirmDialog.ConfirmButton button) {
        if (button == ConfirmDialog.ConfirmButton.OK) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.smarthome", "com.huawei.smarthome.about.DeviceUpgradeActivity"));
            // getActivity() is null while the fragment is detached, and then OK only closes the
            // dialog.
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().startActivity(intent);
            }
        } else {
            PrefHelper.get(this.fragment.getContext()).putString("new_version", this.deviceId);
        }
        pspGuideDialog.dismiss();
    }
}
