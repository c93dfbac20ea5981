package com.velravik.sdk.platform.entity.v5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the camera SDK's known face: one named person and the face images kept for it. */
public class UserFaceInfo implements Serializable {
    private final long userFaceId;
    private String userFaceName;
    private final List<UserFaceRelation> userFaceRelationList = new ArrayList<>();

    public UserFaceInfo(long userFaceId, String userFaceName) {
        this.userFaceId = userFaceId;
        this.userFaceName = userFaceName;
        userFaceRelationList.add(new UserFaceRelation(String.valueOf(userFaceId)));
    }

    public long getUserFaceId() {
        return userFaceId;
    }

    public String getUserFaceName() {
        return userFaceName;
    }

    public void setUserFaceName(String userFaceName) {
        this.userFaceName = userFaceName;
    }

    public List<UserFaceRelation> getUserFaceRelationList() {
        return userFaceRelationList;
    }

    /** The person's link to its face images. */
    public static class UserFaceRelation implements Serializable {
        private final String userFaceId;
        private final List<FaceDetail> faceDetailList = new ArrayList<>();

        UserFaceRelation(String userFaceId) {
            this.userFaceId = userFaceId;
        }

        public String getUserFaceId() {
            return userFaceId;
        }

        public List<FaceDetail> getFaceDetailList() {
            return faceDetailList;
        }
    }

    /** One uploaded face image. */
    public static class FaceDetail implements Serializable {
        private final String faceImageId;
        private final String faceUrl;

        public FaceDetail(String faceImageId, String faceUrl) {
            this.faceImageId = faceImageId;
            this.faceUrl = faceUrl;
        }

        public String getFaceImageId() {
            return faceImageId;
        }

        public String getFaceUrl() {
            return faceUrl;
        }
    }
}
