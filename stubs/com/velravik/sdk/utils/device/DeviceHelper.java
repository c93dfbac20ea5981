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

    /** The camera's product series: its product code, lower case; "" for none. */
    public static String getDeviceSeries(Device device) {
        return device == null || device.getProductCode() == null ? "" : device.getProductCode().toLowerCase();
    }

    public static boolean isHQ1_HQ5Device(Device device) {
        return isProduct(device, "hq1") || isProduct(device, "hq5");
    }

    public static boolean isHQ9SDevice(Device device) {
        return isProduct(device, "hq9s");
    }

    public static boolean isRQ3LDevice(Device device) {
        return isProduct(device, "rq3l");
    }

    /** The series that stream in 2K. */
    public static boolean is2KDevice(Device device) {
        return isProduct(device, "hq9s");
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

    /** A camera whose own video is kept (not a recorder or a hub holding cameras). */
    public static boolean isVideoDevice(Device device) {
        return device != null && !isDvrOrNvr(device) && device.getDeviceType() != com.velravik.sdk.device.constant.DeviceType.IPC_HUB;
    }

    /** The cloud's name of the service a product line orders its plans under. */
    public static String getServiceType(com.velravik.sdk.platform.constant.device.ProductType productType) {
        return productType == null ? "" : productType.name().toLowerCase(java.util.Locale.US);
    }

    /** A doorbell camera. */
    public static boolean isRing(Device device) {
        return device != null && device.getDeviceType() == com.velravik.sdk.device.constant.DeviceType.RING;
    }
}
