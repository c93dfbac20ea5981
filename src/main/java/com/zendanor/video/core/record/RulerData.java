package com.zendanor.video.core.record;

import java.util.List;

/** A playback time ruler as the playback page hands it to the player: the day, its records and where it stands. */
public class RulerData {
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
}
