package com.velravik.player;

/** Player helpers shared by the player and the audio code. */
public class ScreenUtils {

    /** When the application's classes loaded, and when the launch screen took over. */
    public static long appLoadTime;
    public static long loadTime;

    /** The camera's sound is played as media (music stream), not as a voice call. */
    public static boolean useMusicStream() {
        return true;
    }
}
