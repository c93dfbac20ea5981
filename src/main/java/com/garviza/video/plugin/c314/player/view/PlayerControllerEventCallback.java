package com.garviza.video.plugin.c314.player.view;

import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.model.DeviceInfo;
import com.zendanor.video.record.date.adapter.DateSelection;
import com.zendanor.video.widget.RockerView;

/**
 * Calls from the controller view to its owner. The popup listeners only pass values from 0 to 100
 * to onQualitySelected and onSpeedSelected.
 */
public interface PlayerControllerEventCallback {
    void onClickNps();

    /**
     * Receives milliseconds; the seek bar converts its seconds by multiplying by 1000.
     */
    void seekTo(long progress);

    boolean isPlaying();

    void onClickSnapshot();

    void onClickRecord();

    void onClickVoice();

    DeviceInfo getDeviceInfo();

    CloudInfo getCloudInfo();

    void setTalking(boolean talking);

    void onTalkChanged(boolean talking);

    void onQualitySelected(int quality);

    void onClickFullScreen();

    void onClickRetry();

    void onSdCardStatus(String sdCardStatus);

    PlayerPresenter.PlayerMode getPlayerMode();

    void openRecordList();

    void onSwitchVoice(boolean open);

    void onSpeedSelected(int speed);

    void openPlayback();

    void onClickPtz();

    void onClickReplay();

    void onClickMirror();

    void onClickMute();

    /**
     * Called after the date list has scrolled to the chosen date.
     */
    void onDateSelected(DateSelection dateSelection);

    void openCloudService();

    boolean isRecording();

    void onSwitchRecord(boolean open);

    void openSdCardSetting();

    void onTimePointChanged(long timeSeconds, long beginPts, long videoTotalTime, boolean hasVideoUri, int baseType, long version);

    void requestRecords(long start, long end, boolean timePointByDateSelected);

    /**
     * Called on each rocker direction change. onRockerFinish follows when the drag ends.
     */
    void onRockerChanged(RockerView.Direction value);

    void onRockerFinish();
}
