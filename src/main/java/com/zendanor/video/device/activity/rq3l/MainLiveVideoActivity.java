package com.zendanor.video.device.activity.rq3l;

import com.garviza.config.PluginConfig;
import com.zendanor.video.device.activity.BasePluginLaunchActivity;

/** The host's entry to the plug-in for a camera of the rq3l series. */
public class MainLiveVideoActivity extends BasePluginLaunchActivity {

    @Override
    protected int getPluginStyle() {
        return PluginConfig.PLUGIN_CONFIG_RQ3L;
    }

    @Override
    protected String getProductAlias() {
        return "rq3l";
    }
}
