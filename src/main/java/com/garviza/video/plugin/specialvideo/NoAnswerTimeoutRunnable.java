/*
 * Timeout task for an outgoing call on VoipCallActivity: when it runs, the call counts as
 * unanswered unless msgStatus is ACCEPT.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.zendanor.video.util.ExitUtil;

class NoAnswerTimeoutRunnable implements Runnable {
    final VoipCallActivity activity;

    NoAnswerTimeoutRunnable(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void run() {
        // Skipped once the activity is destroyed; otherwise it shows a no-answer notification,
        // logs and exits.
        if (this.activity.msgStatus != MsgStatus.ACCEPT && !this.activity.isDestroyed()) {
            this.activity.showStatusNotification(this.activity, MsgStatus.NO_ANSWER);
            AppLog.e(VoipCallActivity.TAG, "timeout no answer");
            ExitUtil.exit();
        }
    }
}
