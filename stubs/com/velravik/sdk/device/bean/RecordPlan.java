package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;

/**
 * Stand-in for the camera SDK's recording plan: on or off, a daily span "HH:mm:ss" and weekdays,
 * and the camera's slot it was read from (-1: a new plan).
 */
public class RecordPlan implements Serializable {
    private boolean status_open;
    private String start_time;
    private String end_time;
    private Weekday[] week;
    private int slot = -1;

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

    public void setWeek(Weekday[] week) {
        this.week = week;
    }

    public int getSlot() {
        return slot;
    }

    /** A copy as the camera hands it out or keeps it, in the given slot. */
    public RecordPlan copyIn(int slot) {
        RecordPlan copy = new RecordPlan();
        copy.status_open = status_open;
        copy.start_time = start_time;
        copy.end_time = end_time;
        copy.week = week;
        copy.slot = slot;
        return copy;
    }
}
