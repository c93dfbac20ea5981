package com.velravik.player.entity;

/** A video to play from its address. */
public class VideoUrlSource {
    private final String url;

    public VideoUrlSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
