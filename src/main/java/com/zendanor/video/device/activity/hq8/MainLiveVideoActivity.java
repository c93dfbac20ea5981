package com.zendanor.video.device.activity.hq8;

import com.garviza.config.PluginConfig;
import com.zendanor.video.device.activity.BasePluginLaunchActivity;

/** The host's entry to the plug-in for a camera of the hq8 series. */
public class MainLiveVideoActivity extends BasePluginLaunchActivity {

    @Override
    protected int getPluginStyle() {
        return PluginConfig.PLUGIN_CONFIG_HQ8;
    }

    @Override
    protected String getProductAlias() {
        return "hq8";
    }
}
