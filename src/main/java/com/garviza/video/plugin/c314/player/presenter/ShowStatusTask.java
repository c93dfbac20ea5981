/*
 * Applies a device status change to the device cache and the player. Mode 1 marks the cached
 * device SLEEP and releases the player if the presenter is visible and in foreground. Mode 0 marks
 * it ONLINE, hides the controls and resets the view; in foreground it then resumes SD-card
 * playback or restarts live video with checks, depending on the player mode. Any other mode does
 * nothing.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

class ShowStatusTask implements Runnable {
    final PlayerPresenter presenter;
    final int mode;

    ShowStatusTask(PlayerPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void run() {

        Device device = DeviceCache.getInstance().getDevice(presenter.deviceId);
        // The device may be missing from the cache; then only the status update is skipped and the
        // player steps still run.
        if (mode == 1) {
            if (device != null) {
                device.setOnlineType(OnlineType.SLEEP);
            }
            if (presenter.isVisible() && !presenter.inBackground) {
                AppLog.d("PlayerPresenter", "showStatus, player is foreground, do release");
                presenter.player.release();// 相关状态改变
            }
        } else if (mode == 0) {
            if (device != null) {
                device.setOnlineType(OnlineType.ONLINE);
            }
            presenter.playerView.hideControls();//关闭控制条
            presenter.playerView.restart();//状态重置
            if (!presenter.inBackground) {
                AppLog.d("PlayerPresenter", "showStatus, player is foreground, do start video");
                if (PlayerPresenter.PlayerMode.SD_CARD_PLAYER_MODE == presenter.getMode()) {
                    presenter.setExtra(presenter.sdCardRecord);
                } else if (PlayerPresenter.PlayerMode.LIVE_PLAYER_MODE == presenter.getMode()) {
                    presenter.startLiveVideoWithChecks();
                }
            }
        }
    }
}
