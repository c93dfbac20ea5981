package com.velravik.sdk.device.service;

/** Stand-in for the camera SDK's command reply; a failed command is thrown as one with its code. */
public class BaseCmdResponse extends RuntimeException {
    private final int code;

    public BaseCmdResponse(int code) {
        super(String.valueOf(code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
