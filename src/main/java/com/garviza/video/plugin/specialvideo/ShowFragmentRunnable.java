/*
 * Task that asks the fragment's configure presenter for the calibration state of the static
 * SpecialVideoFragment.deviceId, reaching the fragment through the CalibrateResultCallback it
 * holds.
 */
package com.garviza.video.plugin.specialvideo;

class ShowFragmentRunnable implements Runnable {
    final CalibrateResultCallback holder;

    ShowFragmentRunnable(CalibrateResultCallback calibrationStateListener) {
        this.holder = calibrationStateListener;
    }

    @Override
    public void run() {
        this.holder.fragment.configurePresenter.queryCalibrationState(SpecialVideoFragment.deviceId);
    }
}
