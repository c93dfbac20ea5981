package com.velravik.player.callback;

/** Receives each captured PCM frame while the phone's microphone is recording for talk. */
public interface AudioCallback {
    void onPcmData(byte[] data, int length);
}
