package com.zendanor.video.record.date.adapter;

/** Hears a day picked in the playback date list. */
public interface DateSelectListener {
    void onDateSelected(DateSelection date);
}
