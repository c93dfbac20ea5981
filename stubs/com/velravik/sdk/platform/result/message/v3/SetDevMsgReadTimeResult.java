package com.velravik.sdk.platform.result.message.v3;

/** Stand-in for the camera SDK's answer to marking a camera's messages read up to a time. */
public class SetDevMsgReadTimeResult {
}
