package com.garviza.video.plugin.c314.control.view;

/** Once the strip is laid out, keeps its edges and puts the panorama cover back at its start. */
class OverallShownRunnable implements Runnable {
    final PaneContainerView view;

    OverallShownRunnable(PaneContainerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.panoStartAngle = view.overall.getLeft();
        view.panoEndAngle = view.overall.getRight();
        view.coverOverall.setX(view.panoStartAngle);
    }
}
