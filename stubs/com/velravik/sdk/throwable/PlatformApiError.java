package com.velravik.sdk.throwable;

/** Stand-in for the camera SDK's cloud error: the cloud's error code and message. */
public class PlatformApiError extends RuntimeException {
    public static final int UNAUTHORIZED = 401;

    private final int platformErrorCode;

    public PlatformApiError(int platformErrorCode, String message) {
        super(message);
        this.platformErrorCode = platformErrorCode;
    }

    public int getPlatformErrorCode() {
        return platformErrorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
