package com.zendanor.video.message.model;

/** Whether a page of messages replaces the list (a refresh) or joins its end (the next page). */
public enum LoadMode {
    REFRESH,
    LOAD_MORE
}
