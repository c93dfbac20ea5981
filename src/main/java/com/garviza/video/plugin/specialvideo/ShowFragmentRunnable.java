package com.garviza.video.plugin.specialvideo;

class ShowFragmentRunnable implements Runnable {
    final CalibrationStateListener holder;

    ShowFragmentRunnable(CalibrationStateListener calibrationStateListener) {
        this.holder = calibrationStateListener;
    }

    @Override
    public void run() {
        // currentMode is a static field, read when the runnable runs, not when it was posted.
        this.holder.fragment.videoCallback.showFragment(SpecialVideoFragment.currentMode);
    }
}
