package com.zendanor.video.remote;

import android.content.Context;

import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.zendanor.video.message.model.AlarmMessage;

import rx.functions.Action1;

/**
 * With the camera's cloud state known, the pushed alarm becomes the message the plug-in opens on:
 * its clip when the camera records to the cloud, else its picture.
 */
class CloudStateAction implements Action1<GetCloudStateResult> {
    final RemoteControlService service;
    final PushMsg pushMsg;
    final Context context;

    CloudStateAction(RemoteControlService service, PushMsg pushMsg, Context context) {
        this.service = service;
        this.pushMsg = pushMsg;
        this.context = context;
    }

    @Override
    public void call(GetCloudStateResult result) {
        CloudState state = result.getCloudStates().isEmpty() ? null : result.getCloudStates().get(0).getCloudState();
        service.updateCloudState(state);
        AlarmMessage message = new AlarmMessage();
        message.setPushMsg(pushMsg);
        message.setId(pushMsg.getPushId());
        message.setDeviceId(pushMsg.getDeviceId());
        message.setUtcTime(pushMsg.getCreateTime());
        message.setCloudOpened(state == CloudState.OPENED);
        service.setAlarmMessage(message);
        service.showAlarmActivity(context);
    }
}
