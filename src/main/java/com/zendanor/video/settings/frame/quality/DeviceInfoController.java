package com.zendanor.video.settings.frame.quality;

/**
 * The quality level of a video bitrate value (the values of live_bitrate_selection_values):
 * up to 25 is smooth (standard), up to 50 HD, up to 100 full HD, above that 2K.
 */
public class DeviceInfoController {
    public static boolean isSmooth(int bitRate) {
        return bitRate > 0 && bitRate <= 25;
    }

    public static boolean isHd(int bitRate) {
        return bitRate > 25 && bitRate <= 50;
    }

    public static boolean isFullHd(int bitRate) {
        return bitRate > 50 && bitRate <= 100;
    }

    public static boolean is2k(int bitRate) {
        return bitRate > 100;
    }
}
