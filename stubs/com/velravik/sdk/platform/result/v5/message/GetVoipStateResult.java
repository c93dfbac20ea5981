package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.constant.push.MsgStatus;

/** Stand-in for the camera SDK's state of a camera's call: its answer and when it was placed (s). */
public class GetVoipStateResult {
    private final MsgStatus msgStatus;
    private final long createtime;

    public GetVoipStateResult(MsgStatus msgStatus, long createtime) {
        this.msgStatus = msgStatus;
        this.createtime = createtime;
    }

    public MsgStatus getMsgStatus() {
        return msgStatus;
    }

    public long getCreatetime() {
        return createtime;
    }
}
