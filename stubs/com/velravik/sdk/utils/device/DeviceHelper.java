package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.entity.device.Device;

/** Stand-in for the camera SDK's camera checks. */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    /** A camera another account shared with this one. */
    public static boolean isShareDevice(Device device) {
        return device.isShared();
    }

    public static boolean isGD01Device(Device device) {
        return "GD01".equalsIgnoreCase(device.getModel());
    }

    public static boolean isGD02Device(Device device) {
        return "GD02".equalsIgnoreCase(device.getModel());
    }

    /** A fish-eye camera, whose picture needs the fish-eye view. */
    public static boolean isFishDevice(Device device) {
        return device != null && device.getDeviceType() == com.velravik.sdk.device.constant.DeviceType.FISH_EYE_IPC;
    }

    private static boolean calibrating;

    /** The pan-tilt calibrates after a reset; it takes no moves meanwhile. */
    public static boolean isCalibrating() {
        return calibrating;
    }

    public static void setCalibrating(boolean value) {
        calibrating = value;
    }

    /** A camera of the signed-in account itself. */
    public static boolean isMyDevice(Device device) {
        return device != null && !device.isShared();
    }

    /** A camera that hangs under a hub. */
    public static boolean isSubDevice(Device device) {
        return device != null && device.getHubDeviceId() != null;
    }

    /** Whether the camera is of that product series. */
    private static boolean isProduct(Device device, String productCode) {
        return device != null && productCode.equalsIgnoreCase(device.getProductCode());
    }

    public static boolean isGDDevice(Device device) {
        return isProduct(device, "gd01");
    }

    public static boolean isDZDevice(Device device) {
        return isProduct(device, "dz01");
    }

    public static boolean isHQ3SDevice(Device device) {
        return isProduct(device, "hq3s");
    }

    public static boolean isHQ5sDevice(Device device) {
        return isProduct(device, "hq5s");
    }

    public static boolean isHQ9SDevice(Device device) {
        return isProduct(device, "hq9s");
    }

    public static boolean isRQ3LDevice(Device device) {
        return isProduct(device, "rq3l");
    }

    /** Orders cameras by name, then id. */
    public static class DeviceComparator implements java.util.Comparator<Device> {
        @Override
        public int compare(Device a, Device b) {
            int byName = String.valueOf(a.getAlias()).compareTo(String.valueOf(b.getAlias()));
            return byName != 0 ? byName : a.getDeviceId().compareTo(b.getDeviceId());
        }
    }

    public static void sortVideoDevice(java.util.List<Device> devices, java.util.Comparator<Device> comparator) {
        java.util.Collections.sort(devices, comparator);
    }

    /** A video recorder (DVR or NVR) holding cameras, not a camera itself. */
    public static boolean isDvrOrNvr(Device device) {
        return device != null && device.getDeviceType() == com.velravik.sdk.device.constant.DeviceType.NVR_NO_MIX_MULTI_CHANNEL;
    }
}
