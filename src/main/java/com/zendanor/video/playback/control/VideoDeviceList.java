package com.zendanor.video.playback.control;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.playback.device.VideoDevice;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** The cameras a control manager can play, as VideoDevices in order and by id, and the selected one. */
public class VideoDeviceList {
    private final LinkedList<VideoDevice> devices = new LinkedList<>();
    private final Map<String, VideoDevice> deviceMap = new HashMap<>();
    private int selectedIndex;

    /** The type is what the list was made for; the list is the same for each. */
    public VideoDeviceList(DeviceVideoType type) {
    }

    /** A null list leaves none. */
    public void setDevices(List<Device> list) {
        devices.clear();
        deviceMap.clear();
        if (list == null) {
            return;
        }
        for (Device device : list) {
            VideoDevice videoDevice = new VideoDevice(device);
            devices.add(videoDevice);
            deviceMap.put(device.getDeviceId(), videoDevice);
        }
    }

    public LinkedList<VideoDevice> getDevices() {
        return devices;
    }

    public Map<String, VideoDevice> getDeviceMap() {
        return deviceMap;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
