package com.zendanor.video.device.activity.dz01;

import com.garviza.config.PluginConfig;
import com.zendanor.video.device.activity.BasePluginLaunchActivity;

/** The host's entry to the plug-in for a camera of the dz01 series. */
public class MainLiveVideoActivity extends BasePluginLaunchActivity {

    @Override
    protected int getPluginStyle() {
        return PluginConfig.PLUGIN_CONFIG_DZ01;
    }

    @Override
    protected String getProductAlias() {
        return "dz";
    }
}
