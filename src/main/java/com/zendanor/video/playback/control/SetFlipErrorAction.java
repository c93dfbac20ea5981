/*
 * An Rx error callback that logs the throwable under the VideoControlManager tag, prefixed with
 * SetFlipErrorAction so its failures stand apart from the others.
 */
package com.zendanor.video.playback.control;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

/** Logs a camera command the manager sent that failed. */
class SetFlipErrorAction implements Action1<Throwable> {
    private final VideoControlManager manager;

    SetFlipErrorAction(VideoControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.e("VideoControlManager", "SetFlipErrorAction: " + throwable);
    }
}
