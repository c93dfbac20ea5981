package com.velravik.sdk.platform.constant.push;

/** Stand-in for the camera SDK's answer to a call a camera placed: not answered yet, accepted or refused. */
public enum MsgStatus {
    NO_ANSWER, ACCEPT, REFUSE
}
