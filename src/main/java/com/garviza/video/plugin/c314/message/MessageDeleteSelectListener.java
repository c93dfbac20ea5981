/*
 * Toggles the tapped message's selection on the first delete screen. It finds the message in the
 * adapter's data by creation time and flips both its flag and its membership in the activity's
 * selected list. The delete button is dimmed and disabled when the selection becomes empty and
 * restored otherwise. The title, select-all state and list are then refreshed.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.Face;

import java.util.Iterator;
import java.util.List;

class MessageDeleteSelectListener implements NotifyMessageDeleteRecyclerViewAdapter.ItemSelectListener {
    final MessageDeleteActivity activity;

    MessageDeleteSelectListener(MessageDeleteActivity msgDeleteActivity) {
        activity = msgDeleteActivity;
    }

    @Override
    public void onItemSelected(View view, int position, String uuid, int channel, boolean selected, PushMsg pushMsg, Face face, boolean visitor) {
        List<AlarmMessage> list = activity.adapter.getDataList();
        Iterator<AlarmMessage> iterator = list.iterator();
        // Runs until the iterator is exhausted or the first message with a matching creation time
        // has been handled.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            AlarmMessage alarmMessage = iterator.next();
            if (alarmMessage.getPushMsg().getCreateTime() == pushMsg.getCreateTime()) {
                if (alarmMessage.isSelected()) {
                    activity.selectedMessages.remove(alarmMessage);
                    alarmMessage.setSelected(false);
                    // Only an empty selection dims the button to 0.2 alpha and disables it;
                    // removing one of several selected messages leaves it enabled.
                    if (activity.selectedMessages.size() <= 0) {
                        activity.btnDelMsg.setAlpha(0.2f);
                        activity.btnDelMsg.setEnabled(false);
                    }
                } else {
                    alarmMessage.setSelected(true);
                    activity.selectedMessages.add(alarmMessage);
                    // Always true right after an add, so selecting any message restores full
                    // opacity and enables the button.
                    if (activity.selectedMessages.size() > 0) {
                        activity.btnDelMsg.setAlpha(1.0f);
                        activity.btnDelMsg.setEnabled(true);
                    }
                }
                break;
            }
        }
        activity.updateTitleCount(activity.selectedMessages.size());
        activity.updateSelectAllState(activity.selectedMessages.size());
        activity.adapter.notifyDataSetChanged();
    }
}
