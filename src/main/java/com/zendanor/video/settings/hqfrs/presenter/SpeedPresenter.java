package com.zendanor.video.settings.hqfrs.presenter;

/** Tells a playback page the speed records play at and the faces it can name. */
public interface SpeedPresenter {
    void refreshSpeed();
}
