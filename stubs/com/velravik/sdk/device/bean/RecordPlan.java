package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;

/** Stand-in for the camera SDK's recording plan: on or off, a daily span "HH:mm:ss" and weekdays. */
public class RecordPlan implements Serializable {
    private boolean status_open;
    private String start_time;
    private String end_time;
    private Weekday[] week;

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public Weekday[] getWeek() {
        return week;
    }

    public void setWeek(Weekday[] week) {
        this.week = week;
    }
}
