package com.garviza.video.plugin.specialvideo;

import com.zendanor.video.widget.RockerView;

/** Centres the rocker's pan-tilt once its shortest move has lasted. */
class RockerResetRunnable implements Runnable {
    final LandRockerListener listener;

    RockerResetRunnable(LandRockerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.ptzController.move(listener.fragment.device, RockerView.Direction.DIRECTION_CENTER);
    }
}
