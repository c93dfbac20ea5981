package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the camera SDK's cache of cameras: filled from the cloud on first ask. */
public class DeviceCache {
    private static final DeviceCache INSTANCE = new DeviceCache();

    private final Map<String, Device> devices = new HashMap<>();

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    /** The camera, or null when the cloud does not know it. */
    public synchronized Device getDevice(String deviceId) {
        Device device = devices.get(deviceId);
        Cloud.CloudDevice known = Cloud.get().device(deviceId);
        if (device == null && known != null) {
            device = new Device();
            device.setDeviceId(deviceId);
            device.setAlias(known.name);
            devices.put(deviceId, device);
        }
        return device;
    }
}
