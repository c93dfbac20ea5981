package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.PlatformDeviceService;

/**
 * Stand-in for the camera SDK's cache of cameras, read from the {@link Cloud}: the signed-in
 * account's cameras (all the cloud's cameras, as their owner sees them, before anyone signs in).
 */
public class DeviceCache {
    private static final DeviceCache INSTANCE = new DeviceCache();

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    /** The camera with that id, or null when the cloud or the signed-in account holds none. */
    public Device getDevice(String deviceId) {
        String me = UserCache.getCache().getUser().getUserDecryptId();
        Cloud.CloudDevice d = Cloud.get().device(deviceId);
        if (d == null || (me != null && !(me.equals(d.ownerUserId) || d.sharedWith.contains(me)))) {
            return null;
        }
        return PlatformDeviceService.toDevice(d, me == null ? d.ownerUserId : me);
    }

    /** The signed-in account's cameras of the same type as that one, that camera included; null when it is unknown. */
    public java.util.List<Device> getCompatibleDevicesListByDeviceId(String deviceId) {
        Device device = getDevice(deviceId);
        if (device == null) {
            return null;
        }
        String me = UserCache.getCache().getUser().getUserDecryptId();
        java.util.List<Device> list = new java.util.ArrayList<>();
        for (Cloud.CloudDevice d : Cloud.get().devicesOf(me)) {
            Device other = PlatformDeviceService.toDevice(d, me);
            if (other.getDeviceType() == device.getDeviceType()) {
                list.add(other);
            }
        }
        return list;
    }

    /** The signed-in account's cameras; before anyone signs in, the cameras getDevice gives. */
    public java.util.List<Device> getAllDevices() {
        String me = UserCache.getCache().getUser().getUserDecryptId();
        java.util.List<Device> list = new java.util.ArrayList<>();
        for (Cloud.CloudDevice d : me == null ? Cloud.get().allDevices() : Cloud.get().devicesOf(me)) {
            list.add(PlatformDeviceService.toDevice(d, me == null ? d.ownerUserId : me));
        }
        return list;
    }

    /** The signed-in account's cameras of that product line; the stand-in keeps every camera whatever the SDK's flag. */
    public java.util.List<Device> getDeviceByProductType(com.velravik.sdk.platform.constant.device.ProductType type, boolean flag) {
        java.util.List<Device> list = new java.util.ArrayList<>();
        for (Device device : getAllDevices()) {
            if (device.getProductTypes().contains(type)) {
                list.add(device);
            }
        }
        return list;
    }

    /** The signed-in account's cameras of that kind; the stand-in keeps every camera whatever the SDK's flags. */
    public java.util.List<Device> getDeviceByDeviceType(com.velravik.sdk.device.constant.DeviceType type, boolean flag, boolean otherFlag) {
        java.util.List<Device> list = new java.util.ArrayList<>();
        for (Device device : getAllDevices()) {
            if (device.getDeviceType() == type) {
                list.add(device);
            }
        }
        return list;
    }
}
