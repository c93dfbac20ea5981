package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the camera SDK's device cache: the cameras of the in-process cloud stand-in, each
 * kept as one record once it has been asked for.
 */
public class DeviceCache {
    private static final DeviceCache INSTANCE = new DeviceCache();
    private final Map<String, Device> devices = new HashMap<>();

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    public synchronized Device getDevice(String deviceId) {
        Cloud.CloudDevice cloudDevice = deviceId == null ? null : Cloud.get().device(deviceId);
        if (cloudDevice == null) {
            devices.remove(deviceId);
            return null;
        }
        Device device = devices.get(deviceId);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceId);
            devices.put(deviceId, device);
        }
        device.setAlias(cloudDevice.name);
        device.setOnlineType(cloudDevice.online ? OnlineType.ONLINE : OnlineType.OFFLINE);
        return device;
    }
}
