package com.zendanor.video.settings.model;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.service.v5.MessageService;

import java.util.Collections;

import rx.Observable;

/** Reads the camera's unread alarm count from the cloud's message summary. */
public class SettingModelImpl implements SettingModel {

    @Override
    public Observable<Boolean> getHasAlarm(String deviceId) {
        return MessageService.getService().getDevMsgAbstract(1903, Collections.singletonList(deviceId), PushMsgType.ALL)
                .map(result -> result.getUnreadCountList().get(0) > 0);
    }
}
