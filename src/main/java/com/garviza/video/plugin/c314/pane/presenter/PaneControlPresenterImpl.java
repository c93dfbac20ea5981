/*
 * Sits between the function bar and the live screen. The bar's taps arrive through
 * OnFunctionListener and are passed on to the ControlView. The live screen sets the bar's selected
 * buttons and play mode through this presenter. The constructor registers this object as the bar's
 * listener. It also remembers whether the last capture tap was a screenshot or a recording.
 */
package com.garviza.video.plugin.c314.pane.presenter;

import com.garviza.video.plugin.c314.control.view.ControlView;
import com.garviza.video.plugin.c314.control.view.FunctionControllerView;

/**
 * Hands the function bar's taps to the live screen and keeps the bar's picked buttons: the pane's
 * pan-tilt and preset pages, and whether the last capture was a screenshot or a recording.
 */
public class PaneControlPresenterImpl implements PaneControlPresenter, FunctionControllerView.OnFunctionListener {
    private final ControlView view;
    private final FunctionControllerView functionView;
    /**
     * Starts true: a screenshot tap or long press sets it, a record tap clears it, and
     * isCaptureMode reports it.
     */
    private boolean captureMode = true;

    public PaneControlPresenterImpl(ControlView view, FunctionControllerView functionView) {
        this.view = view;
        this.functionView = functionView;
        functionView.setOnFunctionListener(this);
    }

    @Override
    public void setPtzSelected(boolean selected) {
        functionView.setPtzSelected(selected);
    }

    @Override
    public void setPspSelected(boolean selected) {
        functionView.setPspSelected(selected);
    }

    @Override
    public void setPresetSelected(boolean selected) {
        functionView.setPspSelected(selected);
    }

    @Override
    public void setPlayerMode(boolean isVod) {
        // The bar takes a number, with recorded playback mapped to 0 and live to 1.
        functionView.setPlayMode(isVod ? 0 : 1);
    }

    @Override
    public void reset() {
        // Clears both pane buttons through the setters above, so the bar shows neither page as
        // picked.
        setPtzSelected(false);
        setPspSelected(false);
    }

    @Override
    public boolean isCaptureMode() {
        return captureMode;
    }

    @Override
    public void onCaptureClick() {
        // The flag is updated before the screen handles the tap, so isCaptureMode already gives
        // the new value if the handler asks.
        captureMode = true;
        view.onCaptureClick();
    }

    @Override
    public void onCaptureLongClick() {
        captureMode = true;
        view.onCaptureLongClick();
    }

    @Override
    public void onRecordClick() {
        captureMode = false;
        view.onRecordClick();
    }

    @Override
    public void onTalkClick() {
        view.onTalkClick();
    }

    @Override
    public void onPtzClick() {
        view.onPtzClick();
    }

    @Override
    public void onPspClick() {
        view.onPspClick();
    }

    @Override
    public void onMultiScreenClick() {
        view.onMultiScreenClick();
    }

    @Override
    public void onCustomerServiceClick() {
        view.onCustomerServiceClick();
    }
}
