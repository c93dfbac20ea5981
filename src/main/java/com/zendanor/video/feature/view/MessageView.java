package com.zendanor.video.feature.view;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

/** A screen that shows a camera's alarm messages. */
public interface MessageView {
    void onAlarmList(List<PushMsg> alarmList);
}
