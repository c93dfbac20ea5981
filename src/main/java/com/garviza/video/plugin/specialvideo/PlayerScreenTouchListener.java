/*
 * Reacts to gestures on the player. A pinch shows the zoom factor while the stream runs, and the
 * end of the pinch saves that factor per device and hides the label. A pan-tilt start without a
 * PTZ hides the label, while one with a PTZ shows the calibrating toast. Stop and position do
 * nothing, and a double tap returns null.
 */
package com.garviza.video.plugin.specialvideo;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.foundation.util.DeviceKeyUtils;
import com.garviza.video.plugin.R;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ViewPort;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.SpUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.Locale;

class PlayerScreenTouchListener implements OnScreenTouchListener {
    final SpecialVideoFragment fragment;

    PlayerScreenTouchListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPtzStart(PTZ ptz) {
        if (ptz == null) {
            this.fragment.tvScale.setVisibility(View.GONE);
        } else {
            ToastUtil.showToast(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
        }
    }

    @Override
    public void onScale(MotionEvent action, ViewPort viewPort) {
        // At exactly 1x the label is hidden. Otherwise it shows only while the
        // stream is RUNNING.
        if (viewPort.getScale() == 1.0f) {
            this.fragment.tvScale.setVisibility(View.GONE);
            this.fragment.sessionScale = 1.0f;
        } else if (this.fragment.videoState != null && this.fragment.videoState == PlayState.RUNNING) {
            this.fragment.tvScale.setVisibility(View.VISIBLE);
            this.fragment.sessionScale = viewPort.getScale();
            // Uses one decimal in the default locale: 2.0 reads "2.0X", or "2,0X" where the comma
            // is the decimal separator.
            this.fragment.tvScale.setText(String.format(Locale.getDefault(), "%.1fX", Float.valueOf(this.fragment.sessionScale)));
        }
    }

    @Override
    public void onScaleEnd() {
        // The key is "SCALE_" plus the device key. A pinch ending at 1x stores 1x.
        SpUtil.put("SCALE_" + DeviceKeyUtils.getDeviceKey(SpecialVideoFragment.deviceId), Float.valueOf(this.fragment.sessionScale));
        // The label is hidden whatever scale was saved.
        this.fragment.tvScale.setVisibility(View.GONE);
    }

    @Override
    public void onPtzStop(PTZ ptz) {
    }

    @Override
    public PointF onDoubleTap(MotionEvent srcEvent, ViewPort viewPort) {
        return null;
    }

    @Override
    public void onPtzPosition(GetDevDirectionResponse ptzPositionResponse) {
    }
}
