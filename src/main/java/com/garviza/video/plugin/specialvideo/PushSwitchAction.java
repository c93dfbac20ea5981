/*
 * Reads the stored message push switch from an Rx stream and sets the fragment's host notification
 * switch from it. A null result changes nothing.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;

import rx.functions.Action1;

/**
 * Passes the stored message push switch on to the host's notification switch.
 */
class PushSwitchAction implements Action1<GetMsgPushSwitchResult> {
    final SpecialVideoFragment fragment;
    /**
     * Kept across calls: a result with no stored value leaves it unchanged, so the log may then
     * show an older value.
     */
    boolean pushStarted;

    PushSwitchAction(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override // rx.functions.Action1
    public void call(GetMsgPushSwitchResult getPushStatus) {
        if (getPushStatus != null) {
            if (getPushStatus.isSetMsg()) {
                pushStarted = getPushStatus.isPushMsg();
                this.fragment.setSmarthomeNotification(pushStarted);
            } else {
                this.fragment.setSmarthomeNotification(false);
            }
            AppLog.i("vendor-push", "start status : " + pushStarted);
        }
    }
}
