package com.huawei.smarthome.external.devicecontrol;

/** The host's external-control interface. */
public interface IExternal {
}
