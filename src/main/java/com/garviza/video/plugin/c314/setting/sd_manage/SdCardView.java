package com.garviza.video.plugin.c314.setting.sd_manage;

/**
 * What the SD card screens show for SdCardPresenter: used space, the card's state and the course
 * of a format.
 */
public interface SdCardView {

    enum SdCardState {
        NO_SDCARD, NORMAL, FORMATTING, FAILED
    }

    void updateSpaceUsage(int freeSpace, int totalSpace);

    void showSdCardStatus(SdCardState sdCardState);

    /** The status could not be read. */
    void showNoSdCardUi();

    void onFormatStarted();

    void onFormatProgress(int progress);

    void onFormatSuccess();

    void onFormatFailed(String message);
}
