/*
 * Calls a live screen makes on its player for one camera. In LivePlayerPresenter, setData picks
 * the camera, and the bind calls must come before the screen hears video or talk states.
 */
package com.zendanor.video.player.presenter;

/** The live screen's player: one camera's stream, its sound, talk, recording and screenshots. */
public interface IPlayerPresenter {
    void setData(String deviceId);

    void prepare();

    void startVideo();

    void pauseVideo();

    void stopVideo(String deviceId);

    void stopPlay();

    void setPlayState(boolean playing);

    /**
     * In LivePlayerPresenter, release closes the streams but keeps the manager, while destroy also
     * drops the manager, after which every manager call does nothing.
     */
    void release();

    void destroy();

    void setScreenMode(boolean landscape, float ratio);

    void startAudio();

    void stopAudio();

    void setMute(boolean mute);

    boolean isAudioOpened();

    void switchAudio();

    void switchTalk();

    void switchRecord();

    void captureScreen();

    void capturePspImage(String pspId);

    void requestQuality();

    void setQuality(int quality);

    void refreshConnection(String deviceId);

    void bindVideoListener();

    void bindTalkListener();
}
