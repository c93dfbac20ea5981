/*
 * Runnable that saves a new product name in the application, then shows the name read back from
 * the application on the activity's rename row; because it updates a view, it belongs on the main
 * thread.
 */
package com.garviza.video.plugin.setting.activity;

import app.VelravikApplication;

class DeviceNameUpdater
implements Runnable {
    final GeneralSettingActivity activity;
    final String finalName;

    DeviceNameUpdater(GeneralSettingActivity generalSettingActivity, String finalName) {
        this.activity = generalSettingActivity;
        this.finalName = finalName;
    }

    @Override
    public void run() {
        VelravikApplication.getInstance().setProductName(this.finalName);
        this.activity.mRenameItem.setStatusText(VelravikApplication.getInstance().getProductName());
    }
}
