package com.zendanor.video.sdcard.model;

import com.velravik.player.params.SdPlayInfo;
import com.zendanor.video.core.record.RulerData;

/** The SD-card time ruler as the playback page hands it to the player: the day, its records and where it stands. */
public class SdRulerData extends RulerData {
    private SdPlayInfo playInfo;

    public SdPlayInfo getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(SdPlayInfo playInfo) {
        this.playInfo = playInfo;
    }
}
