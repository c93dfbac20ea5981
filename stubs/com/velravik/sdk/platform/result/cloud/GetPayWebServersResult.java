package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.entity.cloud.PayWebServer;

import java.util.List;

/** Stand-in for the camera SDK's answer listing the pay web servers. */
public class GetPayWebServersResult {
    private final List<PayWebServer> payWebServers;

    public GetPayWebServersResult(List<PayWebServer> payWebServers) {
        this.payWebServers = payWebServers;
    }

    public List<PayWebServer> getPayWebServersList() {
        return payWebServers;
    }
}
