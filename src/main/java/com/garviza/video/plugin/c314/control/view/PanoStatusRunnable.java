package com.garviza.video.plugin.c314.control.view;

/** Shows the panorama's status text over the strip. */
class PanoStatusRunnable implements Runnable {
    final PaneContainerView view;
    final String status;

    PanoStatusRunnable(PaneContainerView view, String status) {
        this.view = view;
        this.status = status;
    }

    @Override
    public void run() {
        view.tvPanoLoading.setText(status);
    }
}
