package com.velravik.player.source;

import android.content.Context;

/** A clip recorded on the phone, by its name and record id. */
public class RecordSource {
    private Context context;
    private String name;
    private String recordId;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
