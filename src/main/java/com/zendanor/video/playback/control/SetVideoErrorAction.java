/*
 * An Rx error callback that logs the throwable under the VideoControlManager tag, prefixed with
 * SetVideoErrorAction so its failures stand apart from the others.
 */
package com.zendanor.video.playback.control;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

/** Logs a camera command the manager sent that failed. */
class SetVideoErrorAction implements Action1<Throwable> {
    private final VideoControlManager manager;

    SetVideoErrorAction(VideoControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.e("VideoControlManager", "SetVideoErrorAction: " + throwable);
    }
}
