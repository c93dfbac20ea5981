/*
 * Contract for reading and replacing the plug-in's configuration; the style getter and setter are
 * deprecated.
 */
package com.garviza.config;

/** Holder of the plug-in's configuration. */
public interface PluginConfigManager {
    PluginConfigInfo getPluginConfigInfo();

    void setPluginConfig(PluginConfigInfo pluginConfigInfo);

    @Deprecated
    int getPluginStyle();

    @Deprecated
    void setPluginStyle(int pluginStyle);
}
