package com.zendanor.video.record.date.adapter;

import java.util.Date;

import com.zendanor.video.record.date.select.SelectState;

/** One day of the playback date list, and whether it can be or is picked. */
public class DateSelection {
    private final Date date;
    private SelectState state;

    public DateSelection(Date date, SelectState state) {
        this.date = date;
        this.state = state;
    }

    public Date getDate() {
        return date;
    }

    public SelectState getState() {
        return state;
    }

    public void setState(SelectState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return date + " " + state;
    }
}
