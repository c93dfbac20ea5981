/*
 * Drives pan-tilt from the rocker. A direction moves the camera only when the device is ONLINE and
 * isCalibrating was false at construction. The end of a drag sends DIRECTION_CENTER, but never
 * sooner than 500 ms after the last move.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.zendanor.video.widget.RockerView;

class LandRockerListener implements RockerView.OnShakeListener {
    final SpecialVideoFragment fragment;
    final boolean isCalibrating;

    LandRockerListener(SpecialVideoFragment fragment, boolean isCalibrating) {
        this.fragment = fragment;
        this.isCalibrating = isCalibrating;
    }

    @Override
    public void onDirection(RockerView.Direction direction) {
        if (this.fragment.device.getOnlineType() != OnlineType.ONLINE) {
            this.fragment.showOnlineTip(this.fragment.device.getOnlineType());
        } else if (this.isCalibrating) {
            ToastUtil.showToast(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
        } else {
            // Stamped on the fragment so onFinish can measure how long this move has run.
            this.fragment.lastClickTime = System.currentTimeMillis();
            this.fragment.ptzController.move(this.fragment.device, direction);
        }
    }

    @Override
    public void onFinish() {
        // A move command stays active for at least 500 ms before the rocker is centred again
        if (System.currentTimeMillis() - this.fragment.lastClickTime < 500) {
            // Waits out the rest of the 500 ms: a move at 1000 ms and a finish at 1200 ms post the
            // reset with a 300 ms delay, so it runs at 1500 ms.
            this.fragment.handler.postDelayed(new RockerResetRunnable(this), 500 - (System.currentTimeMillis() - this.fragment.lastClickTime));
        } else {
            this.fragment.ptzController.move(this.fragment.device, RockerView.Direction.DIRECTION_CENTER);
        }
    }

    @Override
    public void onStart() {
    }
}
