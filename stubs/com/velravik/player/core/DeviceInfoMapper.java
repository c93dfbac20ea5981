package com.velravik.player.core;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.platform.entity.device.Device;

/** Stand-in for the native player's mapping of a camera to the SDK session address. */
public class DeviceInfoMapper {

    public static CmdDeviceInfo toInfo(Device device) {
        return device.getCmdDeviceInfo();
    }

    public static CmdDeviceInfo toInfo(Device device, ConnectWay way) {
        return device.getCmdDeviceInfo();
    }
}
