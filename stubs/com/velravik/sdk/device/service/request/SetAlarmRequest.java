package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.AlarmLevel;

/**
 * Stand-in for the camera SDK's alarm settings request: a null level or switch is left as the
 * camera has it.
 */
public class SetAlarmRequest extends GetAlarmRequest {
    public AlarmLevel motion_detection;
    public AlarmLevel opensound_detection;
    public Boolean human_detection;
    public Boolean baby_cry_detection;
}
