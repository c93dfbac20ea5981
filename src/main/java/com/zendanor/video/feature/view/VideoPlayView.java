/*
 * Callbacks a playing-video screen receives: play start, state and finish, clock text, progress,
 * device command replies, Sdc status and permission results. VideoPresenterImpl calls onTimeText
 * with each timestamp and its HH:mm:ss text.
 */
package com.zendanor.video.feature.view;

import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

/** A screen that shows a playing video, told how the play goes. */
public interface VideoPlayView {
    void onPlayStarted();

    void onPlayStateChanged(PlayState state);

    void onVideoStateChanged(PlayState state, String message);

    void onTimeText(long timestamp, String time);

    void onPlayFinished();

    void onProgressUpdate(int i, long l, int i1);

    void onCmdResponse(BaseCmdResponse baseCmdRsp);

    void onSdcStatus(GetSdcStatusResponse response);

    void onPermissionResult(int i, String[] strings);
}
