package com.garviza.video.plugin.c314.message.presenter;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.message.model.AlarmMessage;

import rx.functions.Action1;

import java.util.List;

/**
 * Takes one page of a legacy load: the camera's messages up to the page's end time count as read,
 * and the page goes to the view while it is attached.
 */
class LegacyWarningMessageHandler implements Action1<List<AlarmMessage>> {
    final WarningMessagePresenter presenter;
    final String deviceId;
    final long endTime;

    LegacyWarningMessageHandler(WarningMessagePresenter presenter, String deviceId, long endTime) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.endTime = endTime;
    }

    @Override
    public void call(List<AlarmMessage> list) {
        AppLog.debug("WarningMessagePzt", "loadWarningMessage(legacy), success message count: " + list.size());
        presenter.markDeviceMsgRead(deviceId, endTime);
        if (presenter.getView() != null) {
            presenter.getView().onMessagesLoaded(list);
        }
    }
}
