package com.garviza.video.plugin.c314.player.view;

import java.util.List;

import com.velravik.player.state.PlayState;
import com.zendanor.video.record.bean.RecordItem;

/**
 * Display side of the player controller. User actions go back out through the callback given to
 * setEventCallBack. Several enable methods also take isFullscreen, because one state can apply
 * differently per layout.
 */
public interface PlayerControllerUi {
    void setProgress(int progress);

    void setSpeedValueView(int speed);

    void updateProgress(int current, int total);

    void setVoiceResource(int resId);

    void setViewVisible(int visible);

    void setViewEnable(boolean enabled);

    void setBtnEnable(boolean enabled);

    void setControlEnable(boolean isEnabled, boolean isFullscreen);

    void setRecordList(List<RecordItem> talks, long startTime,
           boolean focusOn, float scaleBest, int startIndex);

    void setNumberText(String number);

    void setDescription(String desc);

    void setDeviceId(String deviceId);

    void updateDevice(String deviceId, boolean isFullscreen);

    void setTimeText(String text);

    void setPausePlayBtnEnable(boolean enable);

    boolean isShowing();

    void release();

    void showLoading();

    void setMirror(boolean mirror);

    void setFlip(boolean reverse);

    void hideLoading();

    void showPlaying();

    void showPaused();

    void showStopped();

    void setPtzEnable(boolean isEnabled, boolean isFullscreen);

    void showOffline();

    void showOnline();

    void showPortrait();

    void showLandscape();

    void setRecording(boolean recording);

    void showPtzView();

    void hidePtzView();

    void resetView();

    void setRecordSelected(boolean isOpen);

    void setQualityChecked(int quality);

    void setSelectedId(int currentId);

    void onError(String message);

    void showTalking();

    void hideTalking();

    void showSnapshot();

    void initView();

    void refreshView();

    void updateSpeed(int speed);

    /**
     * Two flags: whether cloud is supported at all, and whether it still needs payment.
     */
    void setCloudState(boolean supportClound,boolean needPay);

    void setTalkingState(PlayState state);

    void showCloudTip(boolean visible,int type);

    /**
     * Same as the two-argument form, plus the cloud version to show the tip for.
     */
    void showCloudTip(boolean visible,int type,long cloudVersion);

    void setEventCallBack(PlayerControllerEventCallback controllerEventCallBack);

    void onPlayStateChanged(PlayState old, PlayState current);

    void setControllerVisible(boolean visible);

    /**
     * Size of the PTZ position view, in the units the view reports.
     */
    int getPtzPositionViewHeight();

    int getPtzPositionViewWidth();

    void showNpsView();

    void hideNpsView();

    void showCloudNotOpen();
}
