/*
 * Both methods resolve the camera in DeviceCache and report a missing one through
 * onMotionSetResult with a short text marker. A query sends its MotionTrackStatus to
 * onMotionTrackStatus on the main thread. A set that succeeds is only logged; the view hears about
 * it only when it fails. Failure texts start with "get==== " for a query and "set " for a set,
 * which is how AlarmSettingView tells the two apart.
 */
package com.zendanor.video.settings.configure.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.settings.configure.view.AlarmSettingView;

import rx.android.schedulers.AndroidSchedulers;

/** Reads and switches the camera's motion tracking for AlarmSettingView. */
public class MotionTrackPresenter {
    private final AlarmSettingView view;

    public MotionTrackPresenter(AlarmSettingView view) {
        this.view = view;
    }

    public void queryMotionTrack(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onMotionSetResult("get==== device == null");
            return;
        }
        // There is no subscribeOn here: where the command runs is left to the SDK's observable,
        // and only the answer is moved to the main thread.
        Velravik.get().getDeviceSdk().command().getMotionTrack(device.getCmdDeviceInfo()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onMotionTrackStatus, e -> view.onMotionSetResult("get==== " + LogUtil.codeOf(e)));
    }

    public void setMotionTrack(String deviceId, boolean open) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onMotionSetResult("set device == null");
            return;
        }
        // The switch maps to OPEN or CLOSE. On success the view is not called; on failure it gets
        // "set " followed by the error code.
        Velravik.get().getDeviceSdk().command().setMotionTrack(device.getCmdDeviceInfo(), open ? MotionTrackStatus.OPEN : MotionTrackStatus.CLOSE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> LogUtil.d("MotionTrackPresenter", "motion track set " + open), e -> view.onMotionSetResult("set " + LogUtil.codeOf(e)));
    }
}
