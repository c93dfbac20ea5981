/*
 * Handles the buttons of the record-name dialog for GeneralSettingActivity. OK stores the name on
 * the activity, passes it with the push token to recordNameUpdater and closes the dialog, while
 * CANCEL only closes it.
 */
package com.garviza.video.plugin.setting.activity;

import android.view.View;

import app.VelravikApplication;

import com.zendanor.video.loading.RecordInputDialog;

class RecordNameInputListener
implements RecordInputDialog.OnInputListener {
    final GeneralSettingActivity activity;

    RecordNameInputListener(GeneralSettingActivity generalSettingActivity) {
        this.activity = generalSettingActivity;
    }

    @Override
    public void onNameInputAction(RecordInputDialog recordInputDialog, View view, RecordInputDialog.ButtonType buttonType, String name) {
        // The name is used as entered, with no length, empty or unchanged check.
        if (buttonType == RecordInputDialog.ButtonType.OK) {
            this.activity.recordName = name;
            this.activity.recordNameUpdater.updateName(VelravikApplication.getInstance().getPushToken(), name);
            recordInputDialog.dismiss();
            return;
        }
        if (buttonType == RecordInputDialog.ButtonType.CANCEL) {
            recordInputDialog.dismiss();
        }
    }
}
