/*
 * The end of the DevMsgQueryTask chain: the message found by its id goes, together with the
 * context, to RemoteControlService.handlePushMessage.
 */
package com.zendanor.video.remote;

import android.content.Context;

import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;

import rx.functions.Action1;

/** Hands the pushed alarm that was found on to the service. */
class DevMsgResultAction implements Action1<GetDevMsgByMsgIdResult> {
    final RemoteControlService service;
    final Context context;

    DevMsgResultAction(RemoteControlService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void call(GetDevMsgByMsgIdResult result) {
        service.handlePushMessage(context, result);
    }
}
