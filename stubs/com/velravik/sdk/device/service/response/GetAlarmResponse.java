package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;

/** Stand-in for the camera SDK's alarm settings of a camera. */
public class GetAlarmResponse {
    private final AlarmLevel motion_detection;
    private final AlarmLevel opensound_detection;
    private final boolean human_detection;
    private final boolean baby_cry_detection;

    public GetAlarmResponse(AlarmLevel motion, AlarmLevel sound, boolean human, boolean babyCry) {
        this.motion_detection = motion;
        this.opensound_detection = sound;
        this.human_detection = human;
        this.baby_cry_detection = babyCry;
    }

    public AlarmLevel getMotion_detection() {
        return motion_detection;
    }

    public AlarmLevel getOpensound_detection() {
        return opensound_detection;
    }

    public boolean isHuman_detection() {
        return human_detection;
    }

    public boolean isBaby_cry_detection() {
        return baby_cry_detection;
    }
}
