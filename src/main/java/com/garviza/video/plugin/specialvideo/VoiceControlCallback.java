package com.garviza.video.plugin.specialvideo;

import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Hides the voice row (8 is GONE) when the voice-control request fails. Success changes nothing.
 */
class VoiceControlCallback implements ICallback {
    final VoiceControlRunnable runnable;

    VoiceControlCallback(VoiceControlRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, String smartHomeError) {
        this.runnable.fragment.voiceRl.setVisibility(8);
    }

    @Override
    public void onSuccess(int statusCode, String statusMessage, String resultString) {
    }
}
