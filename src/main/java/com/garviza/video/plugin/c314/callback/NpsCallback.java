package com.garviza.video.plugin.c314.callback;

/**
 * The live screen as its cloud and SD pages see it: a page passes it a command (stopVideo,
 * startCloudVideo, startSDCardVideo, the ruler data and message signs) with the command's value.
 */
public interface NpsCallback {
    void onEvent(String cmd, Object value);
}
