package com.velravik.player.source;

/** One record on a camera's SD card, by its id. */
public class DiskRecord extends SdSource {
    private final String id;

    public DiskRecord(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
