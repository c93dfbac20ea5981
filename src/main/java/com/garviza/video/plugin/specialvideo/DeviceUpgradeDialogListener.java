/*
 * Handles the device upgrade guide dialog. OK starts an explicitly named upgrade activity in
 * another package, but only while the fragment is attached to an activity. Any other button makes
 * the setting presenter ignore the upgrade for the fragment's static deviceId and the title given
 * at construction. The dialog is dismissed either way.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zendanor.video.loading.PspGuideDialog;

class DeviceUpgradeDialogListener implements PspGuideDialog.ButtonListener {
    final SpecialVideoFragment2 fragment;
    final String title;
    DeviceUpgradeDialogListener(SpecialVideoFragment2 fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onDialogClick(PspGuideDialog dialog, View view, PspGuideDialog.Button button) {
        if (button == PspGuideDialog.Button.OK) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.smarthome", "com.huawei.smarthome.about.DeviceUpgradeActivity"));
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(intent);
            }
        } else {
            fragment.settingPresenter.ignoreUpgrade(SpecialVideoFragment2.deviceId, title);
        }
        dialog.dismiss();
    }
}
