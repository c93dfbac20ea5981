package com.garviza.video.plugin.c314.compat;

import com.garviza.config.PluginConfig;

/**
 * What the plug-in's product series offers on the live screen. The pan-tilt series (hq5s, hq9s,
 * gd01) have the one-page settings, pan-tilt calibration and the panorama; every series asks for
 * the NPS survey.
 */
public class PluginFeatureCompat {

    private static boolean isPanTiltSeries() {
        String series = PluginConfig.productSeries;
        return "hq5s".equals(series) || "hq9s".equals(series) || "gd01".equals(series);
    }

    public static boolean isSettingUISingle() {
        return isPanTiltSeries();
    }

    public static boolean isSupportPtzCalibration() {
        return isPanTiltSeries();
    }

    public static boolean isSupportPanorama() {
        return isPanTiltSeries();
    }

    public static boolean isSupportNps() {
        return true;
    }
}
