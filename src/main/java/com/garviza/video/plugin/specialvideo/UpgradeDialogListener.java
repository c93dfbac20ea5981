package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zendanor.video.loading.PspGuideDialog;

/**
 * OK opens the external device-upgrade screen. Any other button marks this upgrade as ignored for
 * the device.
 */
class UpgradeDialogListener implements PspGuideDialog.OnDialogClickListener {
    final SpecialVideoFragment fragment;
    final String deviceId;

    UpgradeDialogListener(SpecialVideoFragment fragment, String deviceId) {
        this.fragment = fragment;
        this.deviceId = deviceId;
    }

    @Override
    public void onDialogClick(PspGuideDialog pspGuideDialog, View view, PspGuideDialog.Button button) {
        if (button == PspGuideDialog.Button.OK) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.smarthome", "com.huawei.smarthome.about.DeviceUpgradeActivity"));
            // The launch is skipped when the fragment is detached, but the dialog is still
            // dismissed.
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().startActivity(intent);
            }
        } else {
            this.fragment.upgradeHelper.ignoreUpgrade(SpecialVideoFragment.getUpgradeTag(), this.deviceId);
        }
        pspGuideDialog.dismiss();
    }
}
