/*
 * Reacts to a date pick on the delete screen. It drops all loaded and selected messages and sets
 * the window to one day from the picked date. It then asks the presenter for that day's messages
 * and refreshes the delete button and title count.
 */
package com.garviza.video.plugin.c314.message;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.zendanor.video.record.date.adapter.DateSelectListener;
import com.zendanor.video.record.date.adapter.DateSelection;

import java.util.Objects;

class MessageDate2SelectListener implements DateSelectListener {
    final MessageDeleteActivity2 activity;

    MessageDate2SelectListener(MessageDeleteActivity2 msgDeleteActivity) {
        activity = msgDeleteActivity;
    }

    @Override
    public void onDateSelected(DateSelection dateSelection) {
        AppLog.debug("MessageDeleteActivity2", "onDateSelected, date=" + Objects.toString(dateSelection, "null"));
        activity.showLoadingDialog();
        // loadedMessages is static, so this clears the list for every instance of the activity.
        MessageDeleteActivity2.loadedMessages.clear();
        activity.selectedMessages.clear();
        activity.startTime = dateSelection.getDate().getTime();
        activity.endTime = dateSelection.getDate().getTime() + activity.dayDuration;
        // Sets the lower bound before the load starts. Paging runs backward from endTime, so
        // startTime bounds the day from below.
        activity.presenter.resetMinTime(activity.startTime);
        // Requests all message types, 30 per page, ending at the end of the chosen day.
        activity.presenter.loadOneDayWarningMessage(activity.deviceId, PushMsgType.ALL.getNum(), activity.endTime, 30);
        activity.updateDeleteButton();
        activity.updateTitleCount(activity.selectedMessages.size());
    }
}
