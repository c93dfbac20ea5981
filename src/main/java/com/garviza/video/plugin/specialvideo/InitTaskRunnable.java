package com.garviza.video.plugin.specialvideo;

/**
 * Starts the account setup again on the activity reached through task.outer; that chain must be set by the time
 * this runs.
 */
class InitTaskRunnable implements Runnable {
    final CameraListCallback task;

    InitTaskRunnable(CameraListCallback cameraListCallback) {
        this.task = cameraListCallback;
    }

    @Override
    public void run() {
        task.outer.activity.initAccount("startInit");
    }
}
