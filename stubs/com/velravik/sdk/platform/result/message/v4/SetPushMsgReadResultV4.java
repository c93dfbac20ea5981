package com.velravik.sdk.platform.result.message.v4;

/** Stand-in for the camera SDK's answer to marking one alarm message read. */
public class SetPushMsgReadResultV4 {
    private final String pushId;
    private final int unreadCount;

    public SetPushMsgReadResultV4(String pushId, int unreadCount) {
        this.pushId = pushId;
        this.unreadCount = unreadCount;
    }

    @Override
    public String toString() {
        return "SetPushMsgReadResultV4{pushId=" + pushId + ", unreadCount=" + unreadCount + "}";
    }
}
