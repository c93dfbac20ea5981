package com.garviza.video.plugin.c314.control.view;

/** Puts the panorama cover back at the strip's start once the strip is laid out. */
class OverallLayoutRunnable implements Runnable {
    final PaneContainerView view;

    OverallLayoutRunnable(PaneContainerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.coverOverall.setX(view.panoStartAngle);
    }
}
