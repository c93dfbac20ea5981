/*
 * Keeps the view's seekBarDragging flag true from touch start to release and seeks only on
 * release; moving the bar itself does nothing.
 */
package com.garviza.video.plugin.c314.player.view;

import android.widget.SeekBar;

import com.garviza.foundation.log.AppLog;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
  final PlayerControllerView view;

  ProgressSeekListener(PlayerControllerView view) {
    this.view = view;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    view.seekBarDragging = true;
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    view.seekBarDragging = false;
    // Bar progress counts seconds: 75 becomes 75000 ms; the long literal keeps the product out of
    // int overflow.
    long progressMillis = seekBar.getProgress() * 1000L;
    AppLog.log("PlayerControllerView", "seekBar onStopTrackingTouch progressMillis=" + progressMillis);
    (view.eventCallback).seekTo(progressMillis);
  }
}
