/*
 * Turns a camera calibration's reports into toasts and the video fragment's calibrating state.
 * onCalibrationStarted comes first: on DOING it marks the fragment calibrating and asks the
 * configure presenter for the state. onCalibrationProgress then handles each report: COMPLETED or
 * ERROR ends calibrating with a toast, and DOING posts a ShowFragmentRunnable, holding this
 * callback, to the fragment's handler. Any other state does nothing.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.configure.listener.CalibrationCallback;
import com.zendanor.video.settings.configure.model.CalibrationState;
import com.zendanor.video.util.ToastUtil;

class CalibrateResultCallback implements CalibrationCallback {
    final SpecialVideoFragment fragment;

    CalibrateResultCallback(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCalibrationProgress(CalibrationState state) {
        switch (state) {
            case COMPLETED:
                ToastUtil.show(BaseApplication.application, R.string.setting_calibrating_completed);
                // Clearing the flag here and on ERROR is what ends calibrating; a DOING report
                // leaves it set.
                fragment.onCalibratingChanged(false);
                return;
            case DOING:
                // Still calibrating: check again after 15 seconds
                fragment.handler.postDelayed(new ShowFragmentRunnable(this), 15000L);
                return;
            case ERROR:
                ToastUtil.show(BaseApplication.application, R.string.setting_calibrating_failed);
                fragment.onCalibratingChanged(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCalibrationStarted(CalibrationState state) {
        switch (state) {
            case DOING:
                ToastUtil.show(BaseApplication.application, R.string.setting_calibrating);
                fragment.onCalibratingChanged(true);
                // This query leads to the onCalibrationProgress reports; deviceId is a static
                // field of the fragment.
                fragment.configurePresenter.queryCalibrationState(SpecialVideoFragment.deviceId);
                return;
            case ERROR:
                ToastUtil.show(BaseApplication.application, R.string.setting_calibrating_failed);
                fragment.onCalibratingChanged(false);
                return;
            default:
                return;
        }
    }

}
