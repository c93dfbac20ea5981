package com.velravik.sdk.platform.result.v5.message;

/** Stand-in for the camera SDK's answer to deleting alarm messages. */
public class DeleteDeviceMsgResult {
}
