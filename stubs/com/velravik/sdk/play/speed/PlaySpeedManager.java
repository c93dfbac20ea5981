package com.velravik.sdk.play.speed;

/** Stand-in for the camera SDK's playback speed of cloud records: the speed the player is told to play at. */
public class PlaySpeedManager {
    private static final PlaySpeedManager INSTANCE = new PlaySpeedManager();
    private int speed = 1;

    public static PlaySpeedManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setSpeed(int speed) {
        this.speed = speed;
    }

    public synchronized int getSpeed() {
        return speed;
    }

    /** Back to normal speed when the playback screen closes. */
    public synchronized void release() {
        speed = 1;
    }
}
