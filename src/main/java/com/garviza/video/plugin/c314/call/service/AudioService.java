/*
 * Runs as a started service only: each start command begins the ringtone unless it is already
 * playing, and destroying the service stops it.
 */
package com.garviza.video.plugin.c314.call.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;

import com.garviza.foundation.log.AppLog;

/** Rings with the phone's ringtone while a camera's call waits for an answer; stopping it ends the ring. */
public class AudioService extends Service {
    private static final String TAG = "AudioService";

    private Ringtone ringtone;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The ringtone is looked up once and reused by later start commands; getRingtone may give
        // null, and then nothing rings.
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            // Looping needs Android P or later; on older versions the ringtone plays once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.setLooping(true);
            }
            ringtone.play();
            AppLog.i(TAG, "ringing");
        }
        // If the system kills the service it is not restarted, so the ring does not resume by
        // itself.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (ringtone != null) {
            ringtone.stop();
            AppLog.i(TAG, "ring stopped");
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
