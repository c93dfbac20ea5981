/*
 * Maps a product series name to an integer plugin config value. Several series share a value (212,
 * 41 or 20), and the no-argument overload uses the static productSeries, which starts as "hq8".
 */
package com.garviza.config;

import com.garviza.foundation.log.AppLog;

public class PluginConfig {
     public static final int PLUGIN_CONFIG_HQ3 = 212;
     public static final int PLUGIN_CONFIG_HQ3S = 20;
     public static final int PLUGIN_CONFIG_RQ3L = 212;
     public static final int PLUGIN_CONFIG_HQ5S = 41;
     public static final int PLUGIN_CONFIG_PRO = 41;
     public static final int PLUGIN_CONFIG_HQ9S = 41;
     public static final int PLUGIN_CONFIG_DZ01 = 20;
     public static final int PLUGIN_CONFIG_HQ8 = 20;

    /**
     * Public and mutable; assigning it changes what the no-argument overload returns.
     */
    public static String productSeries = "hq8";

    public static int getPluginConfigForSeries() {
        return getPluginConfigForSeries(productSeries);
    }

    public static int getPluginConfigForSeries(String series) {
        AppLog.info("PluginConfig","getPluginConfigForSeries, series=" + series);
        // A null series throws NullPointerException in the switch. Unmatched names fall to
        // default, for example "gd01" gives 41 and "xyz" gives 20, the same as "hq8".
        switch (series) {
            case "hq3":
                return PLUGIN_CONFIG_HQ3;
            case "hq3s":
                return PLUGIN_CONFIG_HQ3S;
            case "rq3l":
                return PLUGIN_CONFIG_RQ3L;
            case "hq5s":
                return PLUGIN_CONFIG_HQ5S;
            case "gd01":
                return PLUGIN_CONFIG_PRO;
            case "hq9s":
                return PLUGIN_CONFIG_HQ9S;
            case "dz01":
                return PLUGIN_CONFIG_DZ01;
            case "hq8":
            default:
                return PLUGIN_CONFIG_HQ8;
        }
    }

}
