package com.velravik.sdk.platform.entity.iotdevice;

/** Stand-in for the SDK cloud's record of a preset position's picture. */
public class VisitPoint {
    private String point_id;
    private String image_url;

    public VisitPoint(String point_id, String image_url) {
        this.point_id = point_id;
        this.image_url = image_url;
    }

    public String getPoint_id() {
        return point_id;
    }

    public String getImage_url() {
        return image_url;
    }
}
