package com.garviza.video.plugin.c314.setting.sd_manage;

/** What the local-recording screen shows for RecordPlanManager. */
public interface RecordPlanView {

    /** The plans were written: they are loaded again. */
    void onPlanLoading();

    void onPlanLoaded(RecordPlanPair recordPlanPair);

    void onGetPlanFailed();

    void onSetPlanFailed();
}
