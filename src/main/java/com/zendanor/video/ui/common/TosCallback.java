package com.zendanor.video.ui.common;

/** The answer of a terms-of-service check. */
public interface TosCallback {

    /**
     * @param agreed           whether the account agreed to the terms for the camera
     * @param version          the version it answered, null before any answer
     * @param effectiveVersion the version the cloud serves now, null when the check failed
     */
    void onTosStatus(boolean agreed, String version, String effectiveVersion);
}
