package com.garviza.video.plugin.c314.player.presenter;

import android.content.res.Configuration;

import com.velravik.player.state.PlayState;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.sdcard.model.SdRulerData;
import com.zendanor.video.widget.RockerView;

/**
 * The live screen's player: the camera's live stream, and its cloud and SD recordings when the
 * playback pages pick one; talk, recording, screenshots, pan-tilt and the picture-in-picture window.
 * It is the player screen's PlayerView too.
 */
public interface IPlayerPresenter extends PlayerView {
    void setDeviceId(String deviceId);

    void setVideoType(DeviceVideoType videoType);

    void setVideoSize(int width, float ratio);

    void setBtnEnable(boolean enable);

    void setPausePlayBtnEnable(boolean enable);

    void startLive();

    void refreshLive(boolean online);

    void returnToLive();

    void playCloudVideo(CloudRulerData ruler);

    void playSdVideo(SdRulerData ruler);

    void updateRulerData(Object rulerData);

    void onCloudMessageSign(Long msgSign);

    void onPageSelected(int position);

    void stopPlay(boolean always, boolean releaseStream);

    void stopVideo(String deviceId);

    void release();

    void destroy(boolean always);

    PlayerPresenter.PlayerMode getCurrentPlayMode();

    PlayState getPlayState();

    boolean isTalking();

    boolean isRecording();

    void onTalkClick();

    void startTalk();

    void setTalkState(PlayState state);

    void onRecordClick();

    /** Takes a screenshot into the given file, or into the phone's capture folder for null. */
    void capture(String path);

    void onRockerDirection(RockerView.Direction direction);

    void handleCommand(String command);

    void setPipMode(boolean pip, boolean enter);

    void onLeave();

    /** The missed-call dialog's OK: the overlay permission's settings open. */
    void handleConfirm();

    boolean onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onPause();

    void onResume();
}
