package com.velravik.sdk.platform.constant.v3.message;

/** Stand-in for the camera SDK's message kinds a query covers. */
public enum PushMsgType {
    ALL
}
