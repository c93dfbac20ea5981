package com.zendanor.video.settings.security.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

/** The camera's alarm settings, read and written through the SDK's commands. */
public class AlarmModel {

    public Observable<GetAlarmResponse> getAlarm(Device device, int channel) {
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(channel);
        return Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), request);
    }

    public Observable<BaseCmdResponse> setAlarm(Device device, SetAlarmRequest request) {
        return Velravik.get().getDeviceSdk().command().setAlarm(device.getCmdDeviceInfo(), request);
    }
}
