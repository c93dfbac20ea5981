package com.zendanor.video.agreement.presenter;

/**
 * Hears what the terms-of-service checker learns beside a check's answer; a listener overrides
 * what it handles.
 */
public interface VoipEventListener {

    /** The account agreed to an older version of the terms than the cloud serves now. */
    default void onTermOfServiceVersionChanged(String version, String newVersion, String deviceId) {
    }

    /** A call from a camera reached the plug-in. */
    default void onVoipEvent(String accessId, String deviceSn, String cloudAccount) {
    }
}
