package com.huawei.smarthome.plugin.communicate;

/** Stand-in for the smart-home host's plug-in library: the answer to one call to the host. */
public interface ICallback {
    void onSuccess(int code, String msg, String data);

    void onFailure(int code, String msg, String data);
}
