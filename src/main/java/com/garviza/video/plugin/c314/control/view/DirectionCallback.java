/*
 * Relays the pane rocker's moves to the pane's event callback for one device: each direction while
 * the device reports ONLINE, and a stop when the rocker is let go.
 */
package com.garviza.video.plugin.c314.control.view;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.RockerView;

/** Forwards the pane rocker's directions to the presenter while the camera is online. */
class DirectionCallback implements RockerView.OnShakeListener {
    final PaneContainerView view;
    final Device device;
    final boolean isNight;

    DirectionCallback(PaneContainerView view, Device device, boolean isNight) {
        this.view = view;
        this.device = device;
        this.isNight = isNight;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDirection(RockerView.Direction direction) {
        // When the device is offline, a move only shows a toast and nothing is sent.
        if (device.getOnlineType() != OnlineType.ONLINE) {
            ToastUtil.show(BaseApplication.appContext, R.string.dev_offline_tip);
            return;
        }
        view.eventCallback.onPtzMove(device, direction);
    }

    @Override
    public void onFinish() {
        // Sent without the online check, as DIRECTION_CENTER, so the camera is told to stop.
        view.eventCallback.onPtzMove(device, RockerView.Direction.DIRECTION_CENTER);
    }
}
