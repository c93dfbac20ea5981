package com.garviza.video.plugin.c314.nps.beans;

import android.text.TextUtils;

/**
 * The survey's interval config: its id and the batches, given as the days after the device's
 * creation at which each batch opens, e.g. "7,30,90".
 */
public class NpsInterval {
    private static final long DAY_MS = 24L * 3600 * 1000;

    private String npsId;
    private String batch;

    public String getNpsId() {
        return npsId;
    }

    public String getBatch() {
        return batch;
    }

    /**
     * The number of the latest batch that is open at currentTime (1 for the first), or "" when
     * none is open yet or the config has no batches.
     */
    public String getBatchInterval(long currentTime, long deviceCreateTime) {
        if (TextUtils.isEmpty(batch)) {
            return "";
        }
        long days = (currentTime - deviceCreateTime) / DAY_MS;
        int open = 0;
        for (String start : batch.split(",")) {
            if (days >= Long.parseLong(start.trim())) {
                open++;
            }
        }
        return open == 0 ? "" : String.valueOf(open);
    }
}
