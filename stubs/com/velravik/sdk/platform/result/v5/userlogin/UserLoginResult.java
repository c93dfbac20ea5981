package com.velravik.sdk.platform.result.v5.userlogin;

/** Stand-in for the camera SDK's answer to an account-and-password login. */
public class UserLoginResult {
}
