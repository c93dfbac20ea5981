package com.velravik.sdk.device.service;

/**
 * Stand-in for the camera SDK's command answer: its code, 0 when the camera did what was asked.
 * A failed command reaches the caller's error handler as this answer.
 */
public class BaseCmdResponse extends RuntimeException {
    public static final int OFFLINE = 20001;

    private final int code;

    public BaseCmdResponse(int code) {
        super("command code " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
