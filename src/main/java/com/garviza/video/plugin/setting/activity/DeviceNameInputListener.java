/*
 * Handles the buttons of the device-name dialog for GeneralSettingActivity. OK checks the entered
 * name and, if it is new, stores it on the activity and passes it with a token to the activity's
 * nameUpdater. CANCEL just closes the dialog.
 */
package com.garviza.video.plugin.setting.activity;

import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.loading.NameInputDialog;
import com.zendanor.video.util.ToastUtil;

class DeviceNameInputListener
implements NameInputDialog.OnInputListener {
    final GeneralSettingActivity activity;

    DeviceNameInputListener(GeneralSettingActivity generalSettingActivity) {
        this.activity = generalSettingActivity;
    }

    @Override
    public void onNameInputAction(NameInputDialog nameInputDialog, View view, NameInputDialog.ButtonType buttonType, String name) {
        // Checks run in order: too long, empty, unchanged. The first two show a toast and leave
        // the dialog open so the user can correct the entry.
        if (buttonType == NameInputDialog.ButtonType.OK) {
            if (this.activity.getNameLength(name) > 32) {
                ToastUtil.show(BaseApplication.appContext, R.string.device_name_max_char);
                return;
            }
            if (name.getBytes().length == 0) {
                ToastUtil.show(BaseApplication.appContext, R.string.set_name_min_tip);
                return;
            }
            // Requires activity.deviceName to be non-null. A case-only change such as "Cam" to
            // "cam" counts as unchanged, so the dialog closes and nothing is sent.
            if (this.activity.deviceName.equalsIgnoreCase(name)) {
                nameInputDialog.dismiss();
                return;
            }
            nameInputDialog.dismiss();
            this.activity.deviceName = name;
            // Huawei-brand builds send the push token and all others send the cloud token.
            if (VelravikApplication.isBrandHuaWei()) {
                this.activity.nameUpdater.updateName(VelravikApplication.getInstance().getPushToken(), name);
            } else {
                this.activity.nameUpdater.updateName(VelravikApplication.getInstance().getCloudToken(), name);
            }
        } else if (buttonType == NameInputDialog.ButtonType.CANCEL) {
            nameInputDialog.dismiss();
        }
    }
}
