package com.garviza.video.plugin.c314.four.entity;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

/** One camera's row in the four-screen side list: the camera, its check state and its last picture. */
public class FourDeviceInfo {
    public Device device;
    public DeviceCheck deviceCheck;
    public String img_path;
}
