package com.garviza.video.plugin.c314.message.contentpickview;

import com.zendanor.video.message.model.AlarmMessage;

import java.util.List;

/** The side of a ContentPickTarget that a ContentPickCallback fills with its messages. */
public class ContentPickView {
    private final ContentPickTarget target;

    ContentPickView(ContentPickTarget target) {
        this.target = target;
    }

    public void setMessages(List<AlarmMessage> messages) {
        target.onMessagesLoaded(messages);
    }
}
