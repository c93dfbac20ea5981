/*
 * Adapts the SDK device status callback to a DeviceStatusListener. Each change is logged and its
 * status forwarded, while the device id is dropped.
 */
package com.garviza.video.plugin.c314.status;

import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;
import com.velravik.sdk.utils.LogUtil;

class DeviceStatusCallback implements OnDevStatusChangeCallback {

    final DeviceStatusCallbackPresenterImpl presenter;
    final DeviceStatusListener listener;

    DeviceStatusCallback(DeviceStatusCallbackPresenterImpl presenter, DeviceStatusListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public int onDevStatusChanged(int devId, int status) {
        LogUtil.s("DeviceStatusCallbackPresenterImpl", "onDevStatusChanged showStatus status = " + status);
        if (listener != null) {
            listener.onStatusChanged(status);
        }
        // Returns 0 to the SDK whether or not a listener was set.
        return 0;
    }
}
