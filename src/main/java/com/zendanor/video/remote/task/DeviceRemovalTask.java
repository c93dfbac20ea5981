package com.zendanor.video.remote.task;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.util.ExitUtil;

import java.util.List;

/** Cameras the host removed: when the plug-in shows one of them, its screens close. */
public class DeviceRemovalTask implements Runnable {
    final List<String> deviceIds;

    public DeviceRemovalTask(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    @Override
    public void run() {
        String current = VelravikApplication.getInstance().getCurrentDeviceId();
        if (current != null && deviceIds.contains(current)) {
            AppLog.i("DeviceRemovalTask", "the camera shown was removed, exit");
            ExitUtil.exit();
        }
    }
}
