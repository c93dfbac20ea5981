package com.zendanor.video.settings.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.settings.configure.view.AlarmSettingView;
import com.zendanor.video.settings.security.model.AlarmModel;

import rx.android.schedulers.AndroidSchedulers;

/** Alarm settings through AlarmModel; each result or failure goes to the view on the main thread. */
public class AlarmPresenterImpl implements AlarmPresenter {
    private final AlarmModel model;
    private final AlarmSettingView view;

    public AlarmPresenterImpl(AlarmModel model, AlarmSettingView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void queryAlarm(String deviceId, int channel) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onAlarmError("human_decton device == null");
            return;
        }
        model.getAlarm(device, channel).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showAlarm,
                e -> view.onAlarmError("human_decton " + LogUtil.codeOf(e)));
    }

    private void showAlarm(GetAlarmResponse response) {
        view.onMotionLevelChanged(response.getMotion_detection());
        view.onSoundLevelChanged(response.getOpensound_detection());
        view.onHumanMoveChecked(response.isHuman_detection());
        view.onBabyCryChecked(response.isBaby_cry_detection());
    }

    @Override
    public void setHumanDetect(String deviceId, boolean open, int channel) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.human_detection = open;
        setAlarm(deviceId, request, channel);
    }

    @Override
    public void setBabyCryDetect(String deviceId, boolean open, int channel) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.baby_cry_detection = open;
        setAlarm(deviceId, request, channel);
    }

    @Override
    public void setMotionLevel(String deviceId, AlarmLevel level, int channel) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.motion_detection = level;
        setAlarm(deviceId, request, channel);
    }

    @Override
    public void setSoundLevel(String deviceId, AlarmLevel level, int channel) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.opensound_detection = level;
        setAlarm(deviceId, request, channel);
    }

    /** A set that went through is shown by reading the settings back. */
    private void setAlarm(String deviceId, SetAlarmRequest request, int channel) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            view.onAlarmError("setAlarm device == null");
            return;
        }
        request.setCh_no(channel);
        model.setAlarm(device, request).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> queryAlarm(deviceId, channel),
                e -> view.onAlarmError("setAlarm " + LogUtil.codeOf(e)));
    }
}
