package com.zendanor.video.message.model;

/** A face an alarm caught: the image the camera uploaded of it and where it is served. */
public class Face {
    private String faceImageId;
    private String faceUrl;

    public String getFaceImageId() {
        return faceImageId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
