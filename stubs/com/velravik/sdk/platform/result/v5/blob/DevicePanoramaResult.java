package com.velravik.sdk.platform.result.v5.blob;

/** Stand-in for the camera SDK's answer about a camera's panorama: where to fetch it and its MD5. */
public class DevicePanoramaResult {
    private final String url;
    private final String md5;

    public DevicePanoramaResult(String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }

    /** Null when the camera has no panorama in the cloud. */
    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
