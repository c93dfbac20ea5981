package com.velravik.sdk.device.service.response;

/** Stand-in for the camera SDK's answer with the pan-tilt direction, in degrees. */
public class GetDevDirectionResponse {
    private final int angle_x;
    private final int angle_y;

    public GetDevDirectionResponse(int angle_x, int angle_y) {
        this.angle_x = angle_x;
        this.angle_y = angle_y;
    }

    public int getAngle_x() {
        return angle_x;
    }

    public int getAngle_y() {
        return angle_y;
    }
}
