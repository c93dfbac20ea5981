package com.garviza.video.plugin.specialvideo;

/**
 * Runs startInit on the activity reached through task.outer; that chain must be set by the time
 * this runs.
 */
class InitTaskRunnable implements Runnable {
    final CameraListCallback task;

    InitTaskRunnable(CameraListCallback cameraListCallback) {
        this.task = cameraListCallback;
    }

    @Override
    public void run() {
        task.outer.activity.startInit();
    }
}
