package com.zendanor.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.VelravikApplication;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

/**
 * Opens the tapped camera's live screen, which reads the camera id from "uuid" and the camera's
 * name and the account's role (owner, or family for a camera shared with it) from the application.
 */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    DeviceItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Device device = activity.devices.get(position);
        VelravikApplication.getInstance().setProductName(device.getAlias());
        VelravikApplication.getInstance().setRole(DeviceHelper.isShareDevice(device) ? "family" : "owner");
        Intent intent = new Intent();
        intent.setClassName(activity, "com.garviza.video.plugin.specialvideo.SpecialVideoActivity");
        intent.putExtra("uuid", device.getDeviceId());
        activity.startActivity(intent);
    }
}
