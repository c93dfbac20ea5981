/*
 * Checks how PluginConfig maps series names to config numbers. "hq5s" and "gd01" share 41, and
 * "hq3" and "rq3l" share 212. Both "hq3s" and the unrecognised "xyz" give 20, so any name it does
 * not know lands on that same value.
 */
package com.garviza.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginConfigTest {

    @Test
    public void seriesMapToTheirConfigAndUnknownFallsBackToHq8() {
        assertEquals(41, PluginConfig.getPluginConfigForSeries("hq5s"));
        assertEquals(41, PluginConfig.getPluginConfigForSeries("gd01"));
        assertEquals(212, PluginConfig.getPluginConfigForSeries("hq3"));
        assertEquals(212, PluginConfig.getPluginConfigForSeries("rq3l"));
        assertEquals(20, PluginConfig.getPluginConfigForSeries("hq3s"));
        assertEquals(20, PluginConfig.getPluginConfigForSeries("xyz"));
        // the no-argument form uses the series the Application loaded
        assertEquals(PluginConfig.PLUGIN_CONFIG_HQ5S, PluginConfig.getPluginConfigForSeries());
    }
}
