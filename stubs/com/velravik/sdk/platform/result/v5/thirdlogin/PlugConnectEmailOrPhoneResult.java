package com.velravik.sdk.platform.result.v5.thirdlogin;

/** Stand-in for the camera SDK's answer to linking a host account with a cloud account. */
public class PlugConnectEmailOrPhoneResult {
}
