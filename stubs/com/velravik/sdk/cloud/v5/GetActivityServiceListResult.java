package com.velravik.sdk.cloud.v5;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the camera SDK's answer listing the cloud offers open to a camera. */
public class GetActivityServiceListResult {

    /** One cloud offer. */
    public static class ActivityService {
    }

    private final List<ActivityService> services = new ArrayList<>();

    public List<ActivityService> getServices() {
        return services;
    }
}
