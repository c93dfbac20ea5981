package com.garviza.video.plugin.c314.player.view;

import android.app.Activity;
import android.content.Intent;

import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.mvp.view.BaseView;
import com.zendanor.video.widget.RockerView;

/**
 * Host screen that carries out what the controller asks for: playback, talk, recording, PTZ,
 * paging and orientation. Start and stop methods are meant to be used in pairs.
 */
public interface PlayerControllerHostView extends BaseView {
    void setTalkingState(PlayState talkingState);

    void onPlayStateChanged(String deviceId, PlayState playState);

    void startPlay();

    void updateLevel(int totalLen, int level, int type);

    void onClickNps();

    Activity getActivity();

    void stopPlay();

    void setPtzVisible(boolean visible);

    void playFrom(String startTime);

    void startTalk();

    void setFullscreen(boolean isFullscreen);

    void openPage(Intent intent);

    void setControllerVisible(boolean visible);

    void stopTalk();

    /**
     * Begins a PTZ command; stopPtz ends the one in progress.
     */
    void startPtz(PTZ cmd);

    void onTimePointChanged(long totalTime, long curTimePointFromSelectDate, long curTimePoint, boolean curTimePointFromSelect, int requestFileFrom, long version);

    void onDeviceOnlineStateChanged(PlayerPresenter.DeviceOnlineState deviceOnlineState);

    void setOrientation(boolean isLandscape);

    void showTime(String time, String beginPts);

    void setQuality(int quality);

    /**
     * Like openPage, but the host expects a result back.
     */
    void openPageForResult(Intent intent);

    void switchScreen(boolean isCurFullScreen);

    void requestRecords(long startTime, long endTime, boolean requestFromPlayback);

    void onTimeRangeChanged(long startTime, long endTime);

    void startRecord();

    void stopRecord();

    void stopPtz(PTZ ptz);

    void setSpeed(int speed);

    void captureSnapshot();

    void onRockerChanged(RockerView.Direction value);

    void finishPage();

    void setPlayerMode(PlayerPresenter.PlayerMode playerMode);

}
