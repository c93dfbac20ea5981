package com.zendanor.video.sdcard.model;

import com.velravik.player.params.SdPlayInfo;
import com.zendanor.video.core.record.RecordInfo;

import java.util.List;

/** The SD-card time ruler as the playback page hands it to the player: the day, its records and where it stands. */
public class SdRulerData {
    public int year;
    public int month;
    public int day;
    public int zoomLevel;
    public int timeRange;
    public long timeStamp;
    /** Days the date list offers, and the time (ms) whose day it marks picked. */
    public int dayCount = 7;
    public long playTime;
    private float scale;
    private int currentTime;
    private List<RecordInfo> recordList;
    private SdPlayInfo playInfo;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** The picked second of the day. */
    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public List<RecordInfo> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordInfo> recordList) {
        this.recordList = recordList;
    }

    public SdPlayInfo getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(SdPlayInfo playInfo) {
        this.playInfo = playInfo;
    }
}
