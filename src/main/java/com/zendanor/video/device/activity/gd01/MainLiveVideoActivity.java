package com.zendanor.video.device.activity.gd01;

import com.garviza.config.PluginConfig;
import com.zendanor.video.device.activity.BasePluginLaunchActivity;

/** The host's entry to the plug-in for a camera of the gd01 series. */
public class MainLiveVideoActivity extends BasePluginLaunchActivity {

    @Override
    protected int getPluginStyle() {
        return PluginConfig.PLUGIN_CONFIG_PRO;
    }

    @Override
    protected String getProductAlias() {
        return "gd";
    }
}
