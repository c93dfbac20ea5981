/*
 * Toggles selection of a tapped message on the second delete screen. It keeps each message's
 * selected flag and the activity's selected list in step, then refreshes the delete button, the
 * title count and the list.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.Face;

import java.util.List;

class MessageDelete2SelectListener implements NotifyMessageDeleteRecyclerViewAdapter2.ItemSelectListener2 {
    final MessageDeleteActivity2 activity;

    MessageDelete2SelectListener(MessageDeleteActivity2 msgDeleteActivity) {
        activity = msgDeleteActivity;
    }

    @Override
    public void onItemSelected(View view, int position, String uuid, int channel, boolean selected, PushMsg pushMsg, Face face, boolean visitor) {
        List<AlarmMessage> list = activity.adapter.getDataList();
        for (AlarmMessage message : list) {
            // Messages are matched by creation time, not by position or uuid. If several share a
            // time, only the first is toggled. If none match, only the refresh below happens.
            if (message.getPushMsg().getCreateTime() == pushMsg.getCreateTime()) {
                if (message.isSelected()) {
                    activity.selectedMessages.remove(message);
                    message.setSelected(false);
                } else {
                    message.setSelected(true);
                    activity.selectedMessages.add(message);
                }
                // Stops at the first match, so one tap flips exactly one message.
                break;
            }
        }
        activity.updateDeleteButton();
        activity.updateTitleCount(activity.selectedMessages.size());
        activity.adapter.notifyDataSetChanged();
    }
}
