package com.velravik.sdk.platform.result.v5.deviceinfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the camera SDK's answer naming a camera's gallery. */
public class GetDeviceGalleryIdResult {

    public static class Gallery {
        public String device_id;
        public String gallery_id;
        public String prev_gallery_ids;
    }

    public static class Response {
        public List<Gallery> body = new ArrayList<>();
    }

    public Response response = new Response();
}
