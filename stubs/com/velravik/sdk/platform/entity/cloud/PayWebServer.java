package com.velravik.sdk.platform.entity.cloud;

/** Stand-in for the camera SDK's pay web server entry: where the cloud-plan order pages are served. */
public class PayWebServer {
    private final String url;
    private final String path;
    private final int version;

    public PayWebServer(String url, String path, int version) {
        this.url = url;
        this.path = path;
        this.version = version;
    }

    /** The server's address with the given path appended. */
    public String getUrlStringWithPath(String path) {
        return url + path;
    }

    public String getPath() {
        return path;
    }

    public int getVersion() {
        return version;
    }
}
