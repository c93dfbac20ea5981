package com.zendanor.video.plugin;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

/** The plug-in's current camera as its screens read it, taken afresh from the application on refresh. */
public final class PluginStateHolder {
    private static final PluginStateHolder INSTANCE = new PluginStateHolder();
    private String deviceId;
    private Device device;

    public static PluginStateHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        deviceId = VelravikApplication.getInstance().getCurrentDeviceId();
        device = deviceId == null ? null : DeviceCache.getInstance().getDevice(deviceId);
    }
}
