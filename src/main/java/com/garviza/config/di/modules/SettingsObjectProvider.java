package com.garviza.config.di.modules;

import core.di.base.object.provider.BaseObjectProvider;

/** Provider of the settings screens' objects. */
public class SettingsObjectProvider extends BaseObjectProvider {
}
