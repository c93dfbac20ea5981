/*
 * Declares ten callbacks, each carrying the ScreenTarget concerned and one PlayState. Each has an
 * empty default body, so an implementation overrides only the ones it handles, and any other
 * notification has no effect. Targets compare by unique id, so two DeviceTarget instances with the
 * same camera id count as the same target.
 */
package com.velravik.player.listener;

import com.velravik.player.screen.ScreenTarget;
import com.velravik.player.state.PlayState;

/** Hears the play states of a player's targets; each listener takes the ones it needs. */
public interface MediaStateListener {
    default void onMediaStateChanged(ScreenTarget target, PlayState state) {
    }

    default void onMediaStateRefreshed(ScreenTarget target, PlayState state) {
    }

    default void onVideoStateChanged(ScreenTarget target, PlayState state) {
    }

    default void onMediaEvent(ScreenTarget target, PlayState state) {
    }

    default void onMediaStatus(ScreenTarget target, PlayState state) {
    }

    default void onPlayStateChanged(ScreenTarget target, PlayState state) {
    }

    default void onTalkStateChanged(ScreenTarget target, PlayState state) {
    }

    default void onAudioStateChanged(ScreenTarget target, PlayState state) {
    }

    default void onRecordStateChanged(ScreenTarget target, PlayState state) {
    }

    default void onCaptureStateChanged(ScreenTarget target, PlayState state) {
    }
}
