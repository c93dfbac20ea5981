package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;

import rx.functions.Action1;

/**
 * Shows the stored message push switch on the fragment and records it in pushStarted.
 */
class PushSwitchCallback implements Action1<GetMsgPushSwitchResult> {
    final SpecialVideoFragment fragment;

    PushSwitchCallback(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override // rx.functions.Action1
    public void call(GetMsgPushSwitchResult getPushStatus) {
        // A null result is ignored: nothing is updated or logged.
        if (getPushStatus != null) {
            if (getPushStatus.isSetMsg()) {
                this.fragment.pushStarted = getPushStatus.isPushMsg();
                this.fragment.updatePushSwitch(this.fragment.pushStarted);
            } else {
                this.fragment.updatePushSwitch(false);
            }
            AppLog.i("vendor-push", "start status : " + this.fragment.pushStarted);
        }
    }
}
