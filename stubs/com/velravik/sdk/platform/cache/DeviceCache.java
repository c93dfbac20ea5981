package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.PlatformDeviceService;

/** Stand-in for the camera SDK's cache of the signed-in account's cameras, read from the {@link Cloud}. */
public class DeviceCache {
    private static final DeviceCache INSTANCE = new DeviceCache();

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    /** The account's camera with that id, or null when the account holds none. */
    public Device getDevice(String deviceId) {
        String me = UserCache.getCache().getUser().getUserDecryptId();
        Cloud.CloudDevice d = Cloud.get().device(deviceId);
        if (me == null || d == null || !(me.equals(d.ownerUserId) || d.sharedWith.contains(me))) {
            return null;
        }
        return PlatformDeviceService.toDevice(d, me);
    }
}
