package com.zendanor.video.record.date.select;

/** A day of the playback date list: one that can be picked, or the one picked. */
public enum SelectState {
    SELECTABLE, SELECTED
}
