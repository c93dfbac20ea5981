package com.zendanor.video.device.activity;

import com.garviza.config.PluginConfig;

/** The host's entry to the plug-in for a camera of the hq5s, hq3 and c314 series. */
public class MainLiveVideoActivity extends BasePluginLaunchActivity {

    @Override
    protected int getPluginStyle() {
        return PluginConfig.PLUGIN_CONFIG_HQ5S;
    }

    @Override
    protected String getProductAlias() {
        return "hq5s";
    }
}
