package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.entity.v3.PushMsg;

/** Stand-in for the camera SDK's answer to a message looked up by its id. */
public class GetDevMsgByMsgIdResult {
    private final PushMsg pushMsg;

    public GetDevMsgByMsgIdResult(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public PushMsg getPushMsg() {
        return pushMsg;
    }
}
