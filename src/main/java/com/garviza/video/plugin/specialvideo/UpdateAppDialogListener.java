package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.widget.PromptDialog;
import com.zendanor.video.util.ExitUtil;

/**
 * Handles both buttons of the update prompt. Either choice dismisses the dialog and then calls
 * ExitUtil.exit(), so the user cannot continue from here without updating.
 */
class UpdateAppDialogListener implements PromptDialog.OnPromptClickListener {
    final SpecialVideoActivity activity;
    final PromptDialog dialog;

    UpdateAppDialogListener(SpecialVideoActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void ensure() {
        // Open the smart home app's settings page so the user can update
        Intent intent = new Intent();
        // The intent names one explicit component, and startActivity throws
        // ActivityNotFoundException when it is absent.
        intent.setComponent(new ComponentName("com.huawei.smarthome", "com.huawei.smarthome.mine.SettingsActivity"));
        activity.startActivity(intent);
        dialog.dismiss();
        AppLog.log("SpecialVideoActivity", "showUpdateAppDialog ensure erro !");
        AppLog.log("SpecialVideoActivity", "showUpdateAppDialog ensure erro !");
        // Exit comes after startActivity so the settings page is launched first.
        ExitUtil.exit();
    }

    @Override
    public void cancel() {
        dialog.dismiss();
        AppLog.log("SpecialVideoActivity", "showUpdateAppDialog cancel erro !");
        AppLog.log("SpecialVideoActivity", "showUpdateAppDialog cancel erro !");
        ExitUtil.exit();
    }

}
