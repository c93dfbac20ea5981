package com.zendanor.video.common.listener;

import com.velravik.player.state.PlayState;

/** Hears what a player controller's stream does: its states, loading, tips and errors. */
public interface VideoStateListener {
    void onVideoPrepared(String deviceId);

    void showVideoState(String deviceId, PlayState playState);

    void showLoading();

    void hideLoading();

    void onPermissionResult(int requestCode, String[] permissions);

    void showTip(String deviceId, int resId);

    void showErrorState(PlayState state, String errorMsg);

    void showErrorDetail(PlayState state, String errorMsg, String errorDetailMsg);

    void showRecordTime(String currently);

    void onSnapshotDone();
}
