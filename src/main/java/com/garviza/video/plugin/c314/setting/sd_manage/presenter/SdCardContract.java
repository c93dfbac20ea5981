package com.garviza.video.plugin.c314.setting.sd_manage.presenter;

/** What the SD card screens ask of SdCardPresenter. */
public interface SdCardContract {

    void querySdCardStatus(String devID, int chNo);

    void formatSdCard(String devID, int chNo);

    void release();
}
