package com.zendanor.video.device.activity.hq9s;

import com.garviza.config.PluginConfig;
import com.zendanor.video.device.activity.BasePluginLaunchActivity;

/** The host's entry to the plug-in for a camera of the hq9s series. */
public class MainLiveVideoActivity extends BasePluginLaunchActivity {

    @Override
    protected int getPluginStyle() {
        return PluginConfig.PLUGIN_CONFIG_HQ9S;
    }

    @Override
    protected String getProductAlias() {
        return "hq9s";
    }
}
