package com.velravik.sdk.platform.entity.deviceinfo;

/** Stand-in for the camera SDK's host-side camera entry: host id, name, host cloud id and role. */
public class PlugDevInfo {
    public String device_id;
    public String like_name;
    public String trd_cloud_devid;
    public String trd_cloud_role;
    public int main_device;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setLike_name(String like_name) {
        this.like_name = like_name;
    }

    public void setTrd_cloud_devid(String trd_cloud_devid) {
        this.trd_cloud_devid = trd_cloud_devid;
    }

    public void setTrd_cloud_role(String trd_cloud_role) {
        this.trd_cloud_role = trd_cloud_role;
    }

    public void setMain_device(int main_device) {
        this.main_device = main_device;
    }
}
