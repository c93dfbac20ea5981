package com.garviza.video.plugin.specialvideo;

import com.velravik.player.state.PlayState;

/**
 * The live screen as its player presenter sees it: the states of the stream, its sound, talk,
 * recording and screenshots, the stream's quality and traffic.
 */
public interface IVideoControlView {
    void showVideoState(String id, PlayState state);

    void showVideoPlayRunning();

    void onAudioOpened();

    void onAudioClosed();

    void onAudioRunning();

    void onAudioStartFailed(String id);

    void onAudioStopFailed(String id);

    void onAudioState(PlayState state, String id);

    void onTalkPrepared();

    void onTalkRunning();

    void onTalkStopped();

    void showTalkAlready(String id);

    void onTalkStartFailed(String id);

    void onTalkStopFailed(String id);

    boolean isTalking();

    boolean isRecording();

    void onRecordStart();

    void onRecordStop();

    void updateRecordTime(String time, String id);

    void onRecordFinished(String message, String filePath);

    void onScreenshotTaken(String path);

    void onCaptureFailed(String id, String message);

    void onQualityChanged(int quality);

    void onBitrateChanged(int quality);

    void showTraffic();

    void hideTraffic();

    void updateTraffic(String traffic);
}
