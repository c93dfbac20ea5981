package com.velravik.sdk.device.service.request;

/** Stand-in for the camera SDK's request to turn the camera to a direction, in degrees. */
public class SetDevDirectionRequest {
    private int ch_no;
    private int angle_x;
    private int angle_y;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getAngle_x() {
        return angle_x;
    }

    public void setAngle_x(int angle_x) {
        this.angle_x = angle_x;
    }

    public int getAngle_y() {
        return angle_y;
    }

    public void setAngle_y(int angle_y) {
        this.angle_y = angle_y;
    }
}
