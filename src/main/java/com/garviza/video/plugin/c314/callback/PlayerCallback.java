/*
 * Implemented by the live screen and called by PlayerPresenter, which pushes player, device and
 * recording state into it and asks it to start activities and services, move to the back or
 * finish. As a TimelineListener it also receives the time axis's events.
 */
package com.garviza.video.plugin.c314.callback;

import android.content.Intent;

import com.garviza.video.plugin.c314.player.presenter.PlayerPresenter;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.widget.timeline.listener.TimelineListener;

/** The live screen as the player's presenter tells it of the stream, talk, recording and pages. */
public interface PlayerCallback extends TimelineListener {
    void onClipsStateChanged(long clipsStartMillis, long clipsEndMillis, boolean isSameDate);

    /**
     * Takes PlayerPresenter's own nested DeviceOnlineState and PlayerMode types, so the screen
     * depends on that class.
     */
    void setPlayerInfo(PlayerPresenter.DeviceOnlineState deviceOnlineState);

    void onPlayerModeChanged(PlayerPresenter.PlayerMode playerMode);

    void showVideoState(String devicePlayerId, PlayState playState);

    void setTalkingState(PlayState state);

    void setRecordingState(boolean isRecording);

    void setSleepState(int state);

    void showCaptureView(String capturePath, String captureSavePath);

    void showReturnToLive(boolean show);

    void showPlayerError();

    void hidePlayerError();

    void retryCloudOnPlayVideo();

    void onPtzStateChanged(PTZ ptzState);

    void showPipPermissionDialog();

    /** The pip button: the screen enters picture-in-picture (true). */
    void onPipChanged(boolean enter);

    void showVoipPermissionDialog(int videoMode);

    /**
     * These two let the presenter start an activity or a service through the screen.
     */
    void startActivityIntent(Intent intent);

    void startServiceIntent(Intent intent);

    void moveTaskToBack(boolean nonRoot);

    void finishActivity();

    void onClickNpsTip(boolean clicked);

    void onDateSelected(int year, int month, int day);

    void setPlayTypeIndex(int index);

    void refresh();

    void showPlayer();

    void openSetting(String alias);

    void onCaptureClick();

    void onTalkClick();

    void onRecordClick();
}
