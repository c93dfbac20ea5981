/*
 * Logs a failed read of the message push switch. The fragment's notification switch is left as it
 * was.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

class PushSwitchErrorAction implements Action1<Throwable> {
    final SpecialVideoFragment fragment;

    PushSwitchErrorAction(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.error("velravik-push", "get status err");
    }
}
