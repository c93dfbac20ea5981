package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

/**
 * Shows the voice-control bar, then on Huawei-brand builds sends a voice-control request with false;
 * the host's refusal hides the bar again.
 */
class VoiceControlRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    VoiceControlRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.voiceRl.setVisibility(View.VISIBLE);
        // Other brands only refresh the local state.
        if (VelravikApplication.isBrandHuaWei()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getClientSecret()).voiceConrol(new VoiceControlCallback(this), false);
        }
    }
}
