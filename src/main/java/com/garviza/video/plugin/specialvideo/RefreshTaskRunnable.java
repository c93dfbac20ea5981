package com.garviza.video.plugin.specialvideo;

/**
 * Reloads the camera on the activity reached through task.outer; that chain must be set by the time this
 * runs.
 */
class RefreshTaskRunnable implements Runnable {
    final CameraListCallback task;

    RefreshTaskRunnable(CameraListCallback cameraListCallback) {
        this.task = cameraListCallback;
    }

    @Override
    public void run() {
        task.outer.activity.onReloadDevice();
    }
}
