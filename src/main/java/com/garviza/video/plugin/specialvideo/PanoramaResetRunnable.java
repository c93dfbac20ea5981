package com.garviza.video.plugin.specialvideo;

/** The camera has no panorama: the screen offers to draw the first one. */
class PanoramaResetRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    PanoramaResetRunnable(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.controlFirstOverDrawShow(true);
    }
}
