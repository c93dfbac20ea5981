package com.velravik.sdk.platform.result.v5.push;

/** Stand-in for the camera SDK's answer on a camera's message push switch: whether it was ever set, and its state. */
public class GetMsgPushSwitchResult {
    private final boolean setMsg;
    private final boolean pushMsg;

    public GetMsgPushSwitchResult(boolean setMsg, boolean pushMsg) {
        this.setMsg = setMsg;
        this.pushMsg = pushMsg;
    }

    public boolean isSetMsg() {
        return setMsg;
    }

    public boolean isPushMsg() {
        return pushMsg;
    }

    /** On only when the switch was set and set on. */
    public boolean isOpen() {
        return setMsg && pushMsg;
    }
}
