package com.garviza.video.plugin.c314.player.view;

import com.huawei.smarthome.plugin.communicate.ICallback;

/** The host's answer to opening its offline help page: a refusal is toasted on the main thread. */
class JumpHelpCallback implements ICallback {
    final OfflineHelpServiceCallback owner;

    JumpHelpCallback(OfflineHelpServiceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        owner.view.post(new JumpHelpFailedRunnable(this));
    }
}
