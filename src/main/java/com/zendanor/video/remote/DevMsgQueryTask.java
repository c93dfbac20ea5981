package com.zendanor.video.remote;

import android.content.Context;

import com.velravik.sdk.platform.service.PlatformDeviceService;

import java.util.List;

/** Looks a pushed alarm up while the live screen is closed: the camera's cloud id, then the message. */
class DevMsgQueryTask implements Runnable {
    final RemoteControlService service;
    final Context context;
    final List<String> deviceIds;

    DevMsgQueryTask(RemoteControlService service, Context context, List<String> deviceIds) {
        this.service = service;
        this.context = context;
        this.deviceIds = deviceIds;
    }

    @Override
    public void run() {
        PlatformDeviceService.getInstance()
                .getHilinkCorrectDeviceId(1035, deviceIds)
                .flatMap(new DevMsgQueryFunc(service))
                .subscribe(new DevMsgResultAction(service, context), new DevMsgErrorAction(service));
    }
}
