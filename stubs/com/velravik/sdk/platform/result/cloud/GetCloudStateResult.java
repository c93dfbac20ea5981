package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the camera SDK's answer to a cloud-state query: the state of each camera asked for. */
public class GetCloudStateResult {
    private final List<CloudStateInfo> cloudStates = new ArrayList<>();

    public List<CloudStateInfo> getCloudStates() {
        return cloudStates;
    }
}
