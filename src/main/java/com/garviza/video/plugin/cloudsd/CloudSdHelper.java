package com.garviza.video.plugin.cloudsd;

import java.util.List;

/** The days a camera has cloud or SD-card records on, as the date picker offers them. */
public class CloudSdHelper {
    /** The days found, as the date picker names them, or why none could be. */
    public interface CloudSdResultCallback {
        void onResult(List<String> sdAndCloudList);

        void onError(Throwable throwable);
    }
}
