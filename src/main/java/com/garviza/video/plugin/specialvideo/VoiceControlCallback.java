/*
 * Callback that VoiceControlRunnable passes to the voice-control request; it reaches the
 * fragment's voiceRl through the runnable's fragment field.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Hides the voice row when the voice-control request fails. Success changes nothing.
 */
class VoiceControlCallback implements ICallback {
    final VoiceControlRunnable runnable;

    VoiceControlCallback(VoiceControlRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, String smartHomeError) {
        // All three failure arguments are ignored; any error hides the row the runnable had shown.
        this.runnable.fragment.voiceRl.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int statusCode, String statusMessage, String resultString) {
    }
}
