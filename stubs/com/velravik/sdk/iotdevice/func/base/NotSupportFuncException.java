package com.velravik.sdk.iotdevice.func.base;

/** Stand-in for the camera SDK's refusal to install a function on a device that lacks it. */
public class NotSupportFuncException extends Exception {
    public NotSupportFuncException(String message) {
        super(message);
    }
}
