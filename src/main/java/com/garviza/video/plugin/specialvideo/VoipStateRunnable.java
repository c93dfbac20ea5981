package com.garviza.video.plugin.specialvideo;

class VoipStateRunnable implements Runnable {
    final VoipCallActivity activity;

    VoipStateRunnable(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void run() {
        // The static forceJump flag picks the path: jump through checkJump, otherwise send the
        // call request.
        if (VoipCallActivity.forceJump) {
            this.activity.checkJump();
        } else {
            this.activity.sendCallRequest();
        }
    }
}
