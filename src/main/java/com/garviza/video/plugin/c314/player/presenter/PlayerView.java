/*
 * Contract the presenter uses to drive a player screen. It covers binding a device type and its
 * data (device id, extras, ruler data, timestamps), loading, status and error display, and the
 * playback lifecycle (prepare, play, seek, stop, restart, reset, release). It also covers talk and
 * sound, on-screen controls, fullscreen and landscape layout, and queries such as mode, play state
 * and whether a video is shown. The last calls mirror the host's configuration change, pause,
 * resume and destroy.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.view.View;

import com.velravik.player.state.PlayState;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.sdcard.model.SdRulerData;
import com.zendanor.video.widget.RockerView;

public interface PlayerView {

    void bindDevice(DeviceVideoType deviceType);

    void showLoading();

    void hideLoading();

    void addView(View view);

    void setExtra(Object extra);

    void setDeviceId(String deviceId);

    void enterFullScreen();

    void setRockerListener(RockerView.OnShakeListener rockerListener);

    void setCloudCallback(CloudRulerData rulerData);

    void setSdRulerData(SdRulerData data);

    void setPlayerState(PlayState state);

    void setVolume(int which, float percent);

    void setTimestamp(Long timestamp);

    PlayerPresenter.PlayerMode getMode();

    boolean hasVideo();

    boolean checkPlayerMode(PlayerPresenter.PlayerMode mode);

    PlayState getPlayerState();

    void setFullscreen(boolean fullscreen);

    void play();

    void reset();

    void release();

    void stopPlayback();

    void restart();

    void setControlsEnabled(boolean enabled, boolean withBlink);

    void setLandscape(boolean landscape);

    void showControls();

    void hideControls();

    void setPausePlayBtnEnable(boolean enabled);

    void setTalkingState(PlayState state);

    /**
     * TargetApi(23) only silences lint for API 23 calls in implementations; it adds no runtime
     * version check, so callers on older releases must guard this call.
     */
    @TargetApi(23)
    void startTalk();

    void stopTalk();

    void seekTo(int time);

    boolean isPlaying();

    void setMuted(boolean muted);

    void setSoundEnabled(boolean enabled);

    boolean isRecording();

    void setTalking(boolean talking);

    void setImagePath(String path);

    void setStatusText(String msg);

    void setErrorMessage(String message);

    void showToast(String message);

    void setTitle(String title);

    void setBtnEnable(boolean enabled);

    boolean isActive();

    void onConfigurationChanged(Configuration newConfig);

    void setTalkButtonState(boolean apDevice, boolean talking);

    void prepare();

    void onDestroy();

    void setData(String date);

    void onPause();

    void onResume();

}
