package com.garviza.video.plugin.c314.message.contentpickview;

/** The screen whose messages a ContentPickListener hands on. */
public interface ContentPickCallback {
    void bindMessages(ContentPickView pickView);
}
