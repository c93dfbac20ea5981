package com.velravik.sdk.device;

import com.velravik.sdk.device.service.CommandService;

/**
 * Stand-in for the camera SDK's device side (the real SDK is not available): the entry to the
 * commands sent to a camera. The cameras are in-process stand-ins kept by {@link CommandService}.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private final CommandService command = new CommandService();

    public static SdkManager get() {
        return INSTANCE;
    }

    public CommandService command() {
        return command;
    }

    /** Refreshes how the cameras are reached; the in-process cameras are reached directly, so nothing changes. */
    public void tryToUpdateConnInfo() {
    }

    /** Signs the SDK in with the login a host handed in: its user and token. */
    public void setUser(String userId, String userName, String token, com.velravik.sdk.device.constant.AuthType authType,
                        String accessKey, String secretKey, int deviceCount) {
        com.velravik.sdk.platform.cache.UserCache.getCache().setLogin(userId, userName, userName, token, accessKey, secretKey);
    }
}
