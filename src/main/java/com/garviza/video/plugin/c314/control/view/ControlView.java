package com.garviza.video.plugin.c314.control.view;

import com.velravik.sdk.device.constant.PTZ;
import com.zendanor.video.widget.RockerView;

/**
 * The live screen as its function bar and pan-tilt pane see it: the bar's buttons (screenshot,
 * record, talk, pan-tilt, presets, multi-screen, customer service), the pane's moves and commands.
 */
public interface ControlView {
    void onCaptureClick();

    void onCaptureLongClick();

    void onCaptureTipClick();

    void onTalkClick();

    void onRecordClick();

    void onRecordBreakCheck();

    void onMultiScreenClick();

    void onPtzClick();

    void onPspClick();

    void onCustomerServiceClick();

    void openSetting(String alias);

    boolean isTalking();

    boolean isRecording();

    /** Playback of a recording (true) or live (false). */
    void setPlayerMode(boolean isVod);

    /** The talk button pressed and let go. */
    void setOnDown();

    void setOnUp();

    void onPreviousDay();

    void onNextDay();

    void onPipChanged(boolean enter);

    void setDeviceCommand(String command);

    void onRockerDirection(RockerView.Direction direction);

    void setPtzState(PTZ ptz);

    void onPaneStateChanged(int paneState);

    void showControls();
}
