package com.velravik.sdk.platform.result.v5.userinfo;

/** Stand-in for the camera SDK's answer to accepting the AI agreement. */
public class AcceptAIUserAgreementResult {
}
