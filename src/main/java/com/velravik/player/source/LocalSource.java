package com.velravik.player.source;

/** A clip file on the phone to play. */
public class LocalSource {
    private final String path;

    public LocalSource(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
