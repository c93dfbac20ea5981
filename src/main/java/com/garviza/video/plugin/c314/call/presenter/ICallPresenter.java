package com.garviza.video.plugin.c314.call.presenter;

import android.content.Context;

/** Finds out whether the camera's last video call went unanswered. */
public interface ICallPresenter {
    void checkVoipState(String deviceId);

    /** The missed-call tip shows for a missed call, unless it was silenced for the camera. */
    boolean shouldShowMissedTip(Context context, int missedCount, String deviceKey);

    /** Silences the missed-call tip of the camera it was last asked about. */
    void saveNoRemind(Context context);
}
