package com.velravik.sdk.platform.entity.deviceinfo;

/** Stand-in for the camera SDK's entry of the host's camera list: the camera's cloud id, its host id, name and role. */
public class AidlPlugDevInfo {
    private String vendorDevId;
    private String deviceId;
    private String deviceName;
    private String role;

    public String getVendorDevId() {
        return vendorDevId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRole() {
        return role;
    }
}
