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

    /** A video recorder (DVR or NVR) holding cameras, not a camera itself. */
    public static boolean isDvrOrNvr(Device device) {
        return device != null && device.getDeviceType() == com.velravik.sdk.device.constant.DeviceType.NVR_NO_MIX_MULTI_CHANNEL;
    }
}
