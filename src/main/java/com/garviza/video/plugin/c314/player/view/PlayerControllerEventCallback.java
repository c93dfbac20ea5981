package com.garviza.video.plugin.c314.player.view;

import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.device.model.DeviceInfo;
import com.zendanor.video.record.date.adapter.DateSelection;
import com.zendanor.video.sdcard.model.SdRulerData;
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

    CloudRulerData getCloudInfo();

    void setTalking(boolean talking);

    void onTalkChanged(boolean talking);

    void onQualitySelected(int quality);

    void onClickFullScreen();

    void onClickRetry();

    void onSdCardStatus(String sdCardStatus);

    PlayerPresenter.PlayerMode getMode();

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

    /*
     * The controls' own calls. Their names do not follow the buttons that make them: the comment on
     * each says which control calls it.
     */

    /** The cloud ruler data of cloud playback, null before any. */
    CloudRulerData getCloudPlayInfo();

    /** The SD ruler data of SD playback, null before any. */
    SdRulerData getTimelineInfo();

    /** A recording runs. */
    boolean isActive();

    /** A talk runs: the turned screen shows its talking label. */
    boolean hasVideo();

    /** The sound buttons. */
    void onBackClicked();

    /** The portrait title's back button. */
    void onTitleBackClicked();

    /** The more buttons: the camera's settings. */
    void onCaptureClicked();

    /** The landscape screenshot button. */
    void onPlayFailed();

    /** The landscape talk button, with the microphone granted. */
    void reset();

    /** The landscape record button. */
    void onResumeClicked();

    /** The picture-in-picture button. */
    void onPauseClicked();

    /** The pause (true) and resume (false) button of playback. */
    void onPtzToggled(boolean pause);

    /** The screenshot thumbnail: opens what was captured, saved on the phone or not. */
    void onTalkToggled(boolean saveLocal);

    /** The NPS tip's now (true) and later (false) buttons. */
    void onSoundToggled(boolean now);

    /** The mobile-data tip's play button. */
    void onMoreClicked();

    /** Auto-play on mobile data starts the stream. */
    void play();

    /** The wake button of a sleeping camera. */
    void switchDeviceSleep(boolean sleep);

    /** The retry button of a failed cloud message. */
    void showFullScreen();

    /** The watch-again buttons of a cloud clip. */
    void onWatchAgain();

    /** The open buttons of the cloud-not-open panel. */
    void onCloudNotOpenClicked();

    void onTimelineChanged(long startTime, long sliceTime, long startOffSet, boolean isCloudMode, int cloudTime, long playTimeRemaining);

    /** The ruler's shown range, ms of the day. */
    void onRangeSelected(long startTime, long endTime, boolean isRefreshTimeLine);

    void onRefresh();
}
