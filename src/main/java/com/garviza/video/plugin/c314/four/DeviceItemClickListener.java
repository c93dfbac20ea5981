/*
 * Decides how a tapped camera changes the set of four windows. It then rebuilds the fragment's
 * screenDeviceMap, playingDevices and the player's device list, all in the same window order.
 */
package com.garviza.video.plugin.c314.four;

import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.four.adapter.DevceListAdapter;
import com.garviza.video.plugin.c314.four.entity.FourDeviceInfo;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles a tap on a device row. A camera on screen becomes the selected one; an online camera
 * off screen fills the next free window, or takes the selected window's place when all four are
 * used; an offline camera is refused with a toast.
 */
class DeviceItemClickListener implements DevceListAdapter.OnItemClickListener {
    final SpecialVideoFourFragment fragment;

    DeviceItemClickListener(SpecialVideoFourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, String deviceId) {
        // A copy of the on-screen ids in window order: an id's index here is that camera's window,
        // and editing the copy leaves screenDeviceMap untouched.
        List<String> ids = new ArrayList<>(fragment.screenDeviceMap.keySet());
        if (ids.contains(deviceId)) {
            fragment.onSingleClick(deviceId, ids.indexOf(deviceId));
            return;
        }
        // position is the tapped row's, used as an index into fragment.devices, so the rows and
        // that list must be in the same order.
        Device device = fragment.devices.get(position);
        if (device.getOnlineType() != OnlineType.ONLINE) {
            ToastUtil.show(view.getContext(), R.string.dev_offline_tip);
            return;
        }
        FourDeviceInfo info = new FourDeviceInfo();
        info.device = device;
        int index = ids.size();
        // All windows are taken, so the new camera replaces the selected window; for example,
        // windows A,B,C,D with currentWindowIndex 1 and tapped camera E give ids A,E,C,D.
        if (index >= 4) {
            index = Math.min(fragment.currentWindowIndex, 3);
            ids.set(index, deviceId);
        }
        // Playback is stopped before the window set changes and is started again only after
        // splayer has the new device list.
        fragment.stopVideo();
        LinkedHashMap<String, FourDeviceInfo> map = new LinkedHashMap<>();
        // LinkedHashMap keeps first-insertion order, so a replaced key's slot takes the new camera
        // and the later put only updates its value. With a free window nothing is replaced, and
        // the put appends the camera last: A,B plus C gives index 2.
        for (Map.Entry<String, FourDeviceInfo> entry : fragment.screenDeviceMap.entrySet()) {
            map.put(ids.contains(entry.getKey()) ? entry.getKey() : deviceId,
                    ids.contains(entry.getKey()) ? entry.getValue() : info);
        }
        map.put(deviceId, info);
        fragment.screenDeviceMap = map;
        fragment.playingDevices.clear();
        for (FourDeviceInfo shown : map.values()) {
            fragment.playingDevices.add(shown.device);
        }
        fragment.splayer.setDevices(fragment.playingDevices);
        fragment.startVideo();
        fragment.onSingleClick(deviceId, index);
    }
}
