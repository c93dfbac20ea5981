package com.zendanor.video.remote;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.service.v5.MessageService;

import rx.Observable;
import rx.functions.Func1;

/** Looks the pushed alarm up by its id, at the cloud's id of the camera the host named. */
class DevMsgQueryFunc implements Func1<GetHilinkCorrectDeviceIdResult, Observable<GetDevMsgByMsgIdResult>> {
    final RemoteControlService service;

    DevMsgQueryFunc(RemoteControlService service) {
        this.service = service;
    }

    @Override
    public Observable<GetDevMsgByMsgIdResult> call(GetHilinkCorrectDeviceIdResult result) {
        String deviceId = result.response.get(service.uuid);
        if (deviceId == null) {
            deviceId = service.uuid;
        }
        return MessageService.getService().getDevMsgByMsgId(1035, deviceId, service.alarmIdHolder[0]);
    }
}
