package com.garviza.video.plugin.c314.message.contentpickview;

/** Hands a callback's messages to each target that attaches to it. */
public class ContentPickListener {
    private final ContentPickCallback callback;

    public ContentPickListener(ContentPickCallback callback) {
        this.callback = callback;
    }

    public void attach(ContentPickTarget target) {
        callback.bindMessages(new ContentPickView(target));
    }
}
