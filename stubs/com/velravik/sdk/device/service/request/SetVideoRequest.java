package com.velravik.sdk.device.service.request;

/** Stand-in for the camera SDK's request to set the video quality (0 to 100). */
public class SetVideoRequest {
    private int ch_no;
    private int video_quality;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }
}
