package com.garviza.video.plugin.c314.message.contentpickview;

import androidx.annotation.NonNull;

import com.zendanor.video.message.model.AlarmMessage;

import java.util.List;

/** A screen that picks from the messages another screen hands it through a ContentPickListener. */
public interface ContentPickTarget {
    void onMessagesLoaded(@NonNull List<AlarmMessage> messages);

    void onMoreMessagesLoaded(List<AlarmMessage> messages);

    void onMessagesAdded(@NonNull List<AlarmMessage> messages);

    void onMessagesRemoved(@NonNull List<AlarmMessage> messages);
}
