/*
 * Receives media callbacks for an SPlayer and mostly logs them and passes them on to the player's
 * own mediaStateListener when one is set. Video state changes do more: they go through
 * VideoStateNotifier, then the player's own handling, then error mapping. TIME_OUT, START_FAIL,
 * DIS_CONNECTED and OTHER_ERROR are treated as a timeout. A timeout reloads the target, hides its
 * screen and notifies the player, but only in the Four and One screen types.
 */
package com.velravik.player;

import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.state.PlayState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.utils.LogUtil;

/**
 * 播放事件接收类。
 */
class PlayerEventHandler implements MediaStateListener {
    final SPlayer player;

    PlayerEventHandler(SPlayer player) {
        this.player = player;
    }

    public void handlePlaying(ScreenTarget screenTarget) {
        player.showScreen(screenTarget);
        player.notifyPlaying();
    }

    public void handleOnTimeout(ScreenTarget screenTarget) {
        LogUtil.d(player.tag, "handleOnTimeout mScreenType: " + player.screenType + "   timeout:" + screenTarget);

        // Only the Four and One screen types get timeout handling; any other type returns without
        // reloading or hiding anything.
        if (player.screenType != ScreenType.Four && player.screenType != ScreenType.One) {//将来的分屏类型需要自己去实现，默认点播单分屏
            return;
        }

        // The reload is requested before the screen is hidden and the timeout is reported.
        player.reloadTarget(screenTarget, false, false, true);
        player.hideScreen(screenTarget);
        player.notifyTimeout(screenTarget);
    }

    @Override
    public void onMediaStateChanged(ScreenTarget screenTarget, PlayState playState) {
        LogUtil.d(player.tag, "mediaState: " + playState);
        // Forwarding is skipped when no listener is set; the same check guards every forwarding
        // callback below.
        if (player.mediaStateListener != null) {
            player.mediaStateListener.onMediaStateChanged(screenTarget, playState);
        }
    }

    @Override
    public void onMediaStateRefreshed(ScreenTarget screenTarget, PlayState playState) {
        LogUtil.d(player.tag, "mediaState: " + playState);

        if (player.mediaStateListener != null) {
            player.mediaStateListener.onMediaStateRefreshed(screenTarget, playState);
        }
    }

    @Override
    public void onVideoStateChanged(ScreenTarget screenTarget, PlayState playState) {
        LogUtil.e(player.tag, "onVideoStateChanged mediaState: " + playState);
        VideoStateNotifier.notifyVideoStateChanged(player.getContext(), screenTarget, playState);
        LogUtil.d(player.tag, "notifyVideoStateChanged currentTime = " + System.currentTimeMillis());
        player.handleVideoStateChanged(screenTarget, playState);
        LogUtil.e(player.tag, "handleVideoStateChanged currentTime = " + System.currentTimeMillis());
        // Error mapping runs last, after the notifier and the player have seen the state, so any
        // timeout reload follows their handling.
        handleErrorState(screenTarget, playState);
    }

    /**
     * 出错状态按超时处理
     */
    public void handleErrorState(ScreenTarget screenTarget, PlayState playState) {
        // RUNNING returns early, and any state not listed below also passes through with no
        // action.
        if (playState == PlayState.RUNNING) {
            return;
        } else if (playState == PlayState.TIME_OUT ||
                playState == PlayState.START_FAIL ||
                playState == PlayState.DIS_CONNECTED ||
                playState == PlayState.OTHER_ERROR) {

            handleOnTimeout(screenTarget);
        }
    }

    @Override
    public void onMediaEvent(ScreenTarget screenTarget, PlayState playState) {
        LogUtil.d(player.tag, "mediaState: " + playState);
        if (player.mediaStateListener != null) {
            player.mediaStateListener.onMediaEvent(screenTarget, playState);
        }

    }

    @Override
    public void onTalkStateChanged(ScreenTarget screenTarget, PlayState playState) {
        if (player.mediaStateListener != null) {
            player.mediaStateListener.onTalkStateChanged(screenTarget, playState);
        }
    }

    @Override
    public void onMediaStatus(ScreenTarget screenTarget, PlayState playState) {
        LogUtil.d(player.tag, "mediaState: " + playState);
        if (player.mediaStateListener != null) {
            player.mediaStateListener.onMediaStatus(screenTarget, playState);
        }
    }
}
