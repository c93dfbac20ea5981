package com.garviza.video.plugin.c314.face.model;

import java.io.Serializable;

/** An uploaded face image waiting for a name: its id and url in the camera's library and its local copy. */
public class UserFaceModel implements Serializable {
    private final String face_image_id;
    private final String face_url;
    private final String face_user_name;
    private final String faceLocalPath;

    public UserFaceModel(String face_image_id, String face_url, String face_user_name, String faceLocalPath) {
        this.face_image_id = face_image_id;
        this.face_url = face_url;
        this.face_user_name = face_user_name;
        this.faceLocalPath = faceLocalPath;
    }

    public String getFace_image_id() {
        return face_image_id;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getFace_user_name() {
        return face_user_name;
    }

    public String getFaceLocalPath() {
        return faceLocalPath;
    }
}
