package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;

/** Stand-in for the camera SDK's answer with a camera's motion and sound alarm levels. */
public class GetAlarmResponse {
    private final AlarmLevel motion_detection;
    private final AlarmLevel opensound_detection;

    public GetAlarmResponse(AlarmLevel motion_detection, AlarmLevel opensound_detection) {
        this.motion_detection = motion_detection;
        this.opensound_detection = opensound_detection;
    }

    public AlarmLevel getMotion_detection() {
        return motion_detection;
    }

    public AlarmLevel getOpensound_detection() {
        return opensound_detection;
    }
}
