package com.garviza.video.plugin.specialvideo;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.garviza.foundation.device.DeviceKeyUtils;
import com.garviza.video.plugin.R;
import com.velravik.player.core.OnScreenTouchListener;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ViewPort;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.PreferenceUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.Locale;

/**
 * Player touch callbacks that show the zoom label while pinching and save the zoom for each
 * device.
 */
class PtzPlayerListener implements OnScreenTouchListener {
    final SpecialVideoFragment fragment;

    PtzPlayerListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPtzStart(PTZ ptz) {
        // A null PTZ resets the fragment's pan-tilt state. Any other value only shows the
        // calibrating toast.
        if (ptz == null) {
            this.fragment.resetPtzState();
        } else {
            ToastUtil.showToast(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
        }
    }

    @Override
    public void onScale(MotionEvent action, ViewPort viewPort) {
        // At exactly 1x the label is hidden. Otherwise it shows (0 is VISIBLE) only while the
        // stream is RUNNING.
        if (viewPort.getScale() == 1.0f) {
            this.fragment.tvScale.setVisibility(8);
        } else if (this.fragment.playState != null && this.fragment.playState == PlayState.RUNNING) {
            this.fragment.tvScale.setVisibility(0);
            this.fragment.scale = viewPort.getScale();
            // For example, scale 2.345 shows as "2.3X", using the default locale's decimal mark.
            this.fragment.tvScale.setText(String.format(Locale.getDefault(), "%.1fX", Float.valueOf(this.fragment.scale)));
        }
    }

    @Override
    public void onScaleEnd() {
        // The key is "SCALE_" plus the device key. Scale is not updated at 1x, so a pinch ending
        // at 1x stores the last other value.
        PreferenceUtil.put("SCALE_" + DeviceKeyUtils.getDeviceKey(SpecialVideoFragment.getCurrentDevice()), Float.valueOf(this.fragment.scale));
        this.fragment.tvScale.setVisibility(8);
    }

    @Override
    public void onPtzStop(PTZ ptz) {
        if (this.fragment.fragmentControl != null) {
            this.fragment.fragmentControl.isPtzActive();
        }
    }

    @Override
    public PointF onDoubleTap(MotionEvent srcEvent, ViewPort viewPort) {
        return null;
    }

    @Override
    public void onPtzPosition(PtzPositionResponse ptzPositionResponse) {
    }
}
