/*
 * Wraps a call to the activity's toOtherActivity, so that step can be run later as a Runnable.
 */
package com.garviza.video.plugin.specialvideo;

class ToOtherActivityRunnable implements Runnable {
    final SpecialVideoActivity outer;

    ToOtherActivityRunnable(SpecialVideoActivity activity) {
        this.outer = activity;
    }

    @Override
    public void run() {
        outer.toOtherActivity();
    }
}
