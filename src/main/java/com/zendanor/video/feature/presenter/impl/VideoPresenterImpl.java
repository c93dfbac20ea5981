/*
 * Drives a VideoPlayView's clock from a TaskTimer. setStartTime stops any timer already running,
 * starts a new one at the given time with this presenter as its listener, and shows the start time
 * at once. Each tick is then formatted as 24-hour HH:mm:ss in the default locale and passed to the
 * view along with the raw timestamp.
 */
package com.zendanor.video.feature.presenter.impl;

import com.zendanor.video.feature.presenter.VideoPresenter;
import com.zendanor.video.feature.view.VideoPlayView;
import com.zendanor.video.util.TaskTimer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shows the wall-clock time of the playing video each second, from the time it started at. */
public class VideoPresenterImpl implements VideoPresenter, TaskTimer.OnTickListener {
    private final VideoPlayView view;
    private TaskTimer timer;

    public VideoPresenterImpl(VideoPlayView view) {
        this.view = view;
    }

    @Override
    public void setStartTime(long startTime) {
        // Stopping first means only one timer ticks into the view when the start time changes.
        stopVideo();
        timer = TaskTimer.create();
        timer.setType(2);
        timer.setStartTime(startTime);
        timer.setListener(this);
        timer.start();
        onTimerTick(startTime);
    }

    @Override
    public void stopVideo() {
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    public void onTimerTick(long timestamp) {
        view.onTimeText(timestamp, new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(timestamp)));
    }
}
