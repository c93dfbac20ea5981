/*
 * Declares the calls that drive the player controller's display: value and label setters, enable
 * and visibility switches, loading indicators and paired show and hide calls for the live, cloud,
 * talk, speed, quality, record and more panels. Only three members return a value, isTalking and
 * the two PTZ position view sizes, so every other call is a one-way command from the caller.
 */
package com.garviza.video.plugin.c314.player.view;

import java.util.List;

import com.velravik.player.state.PlayState;
import com.zendanor.video.core.record.RecordInfo;

/**
 * Display side of the player controller. User actions go back out through the callback given to
 * setEventCallBack.
 */
public interface PlayerControllerUi {
    void setSpeedValueView(int speed);

    void setVoiceResource(int resId);

    void setViewVisible(int visible);

    void setViewEnable(boolean enabled);

    void setBtnEnable(boolean enabled);

    void setDeviceId(String deviceId);

    void setPausePlayBtnEnable(boolean enable);

    void showLoading();

    void hideLoading();

    void setRecording(boolean recording);

    void setRecordSelected(boolean isOpen);

    void setQualityChecked(int quality);

    void onError(String message);

    /**
     * Takes the same PlayState type as the host view's setTalkingState, so one talk state can be
     * handed to both without conversion.
     */
    void setTalkingState(PlayState state);

    /**
     * Its parameter is the callback type that this package's listeners call for seeks, date picks,
     * speed and quality picks and rocker moves.
     */
    void setEventCallBack(PlayerControllerEventCallback controllerEventCallBack);

    int getPtzPositionViewHeight();

    int getPtzPositionViewWidth();

    void resetControls();

    void setSoundOn(boolean status);

    void setDeviceName(String trafficText);

    void setErrorText(String error);

    /**
     * Receives the previous state as well as the new one, so an implementation can react to the
     * change itself rather than only to the end state.
     */
    void updatePlayState(PlayState playState, PlayState oldState);

    void setProgressValue(int progress);

    boolean isTalking();

    void showLiveControls();

    void hideLiveControls();

    void showCloudControls();

    void hideCloudControls();

    void hideCloudNotOpenStub();

    void hideSdCardControls();

    void showTalkPanel();

    void hideTalkPanel();

    void hidePtzPanel();

    void showSpeedPanel();

    void hideSpeedPanel();

    void showQualityPanel();

    void hideQualityPanel();

    void setTimelineData(List<RecordInfo> records, long timeOffset, boolean openCloud, float scaleFactor, int currentTime);

    void showRecordPanel();

    void hideRecordPanel();

    void showMorePanel();

    void hideMorePanel();

    void setPairVisible(boolean isShowNpsIcon, boolean isShowTip);

    void setDateText(String dateText);

    void setPositionIndex(int index);

    void setStatusWithIndex(boolean visible, int length);

    void setStatusWithTime(boolean visible, int length, long offset);

    void setProgressRange(int begin, int end);

    void setPlaying(boolean isCloudCapture);

    void setPairState(boolean isCloudControls, boolean paused);

    void setSpeedIndex(int speedIndex);

    void setPairEnabled(boolean isCloudControls, boolean playing);

    void hideRecordTime();

    void setLoading(boolean isCloud);

    void setTitleWithFlag(String url, boolean saveLocal);

    /** The owner is asked to load the shown day again. */
    void onRefreshRequested();
}
