/*
 * Turns the alarm seek bar's position into a time inside the alarm clip: during a user's drag it
 * only updates the time label, and on release it moves the play clock.
 */
package com.zendanor.video.device.videotype;

import android.widget.SeekBar;

/** Dragging the alarm's seek bar shows the time dragged to and sets the play clock there. */
class AlarmSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final WarnRecordFragment fragment;

    AlarmSeekBarListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads progress as a percent of alarmLength, e.g. 50 of 30000 gives 15000; dividing last
     * keeps small progress from rounding to zero.
     */
    private long offset(SeekBar seekBar) {
        return seekBar.getProgress() * fragment.alarmLength / 100;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.alarmProgressText.setText(fragment.formatTime(offset(seekBar)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.currentAlarmTime = fragment.alarmTimestamp + offset(seekBar);
        fragment.videoPresenter.setStartTime(fragment.currentAlarmTime);
    }
}
