package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.cloud.Cloud;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.throwable.PlatformApiError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;

/**
 * Stand-in for the camera SDK's face-library calls, answered by the in-process {@link Cloud}: each
 * camera keeps its known people (at most {@link #MAX_USERS}) and the face images uploaded to it.
 */
public class UserFaceService {
    public static final int MAX_USERS = 10;
    public static final int ERROR_FACE_NOT_FOUND = 150002;
    public static final int ERROR_USER_LIMIT = 150004;
    public static final int ERROR_NOT_COMPLIANT = 150007;

    private static final UserFaceService INSTANCE = new UserFaceService();
    private static final AtomicLong nextId = new AtomicLong(1);

    public static UserFaceService getInstance() {
        return INSTANCE;
    }

    private static <T> Observable<T> onDevice(String deviceId, DeviceCall<T> call) {
        return Observable.fromCallable(() -> Cloud.authorized(() -> {
            Cloud.CloudDevice device = Cloud.get().device(deviceId);
            if (device == null) {
                throw new PlatformApiError(PlatformDeviceService.ERROR_DEVICE_UNKNOWN, "no such device " + deviceId);
            }
            synchronized (device) {
                return copy(call.call(device));
            }
        }));
    }

    /** The answer as the caller receives it: a copy, not the cloud's own record. */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T answer) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject((Serializable) answer);
        }
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    private interface DeviceCall<T> {
        T call(Cloud.CloudDevice device) throws Exception;
    }

    private static UserFaceInfo find(Cloud.CloudDevice device, long userFaceId) {
        for (UserFaceInfo face : device.faces) {
            if (face.getUserFaceId() == userFaceId) {
                return face;
            }
        }
        throw new PlatformApiError(ERROR_FACE_NOT_FOUND, "no such face " + userFaceId);
    }

    public Observable<List<UserFaceInfo>> getUserFaceList(String deviceId) {
        return onDevice(deviceId, device -> new ArrayList<>(device.faces));
    }

    /** Uploads a face image file; the answer is the image's id and url in the camera's library. */
    public Observable<UserFaceInfo.FaceDetail> uploadFaceImage(String deviceId, String path) {
        return onDevice(deviceId, device -> {
            if (path == null || new File(path).length() == 0) {
                throw new PlatformApiError(ERROR_NOT_COMPLIANT, "no face image");
            }
            String imageId = "img" + nextId.getAndIncrement();
            String url = "faces.cloud.local/" + deviceId + "/" + imageId + ".jpg";
            device.faceImages.put(imageId, url);
            return new UserFaceInfo.FaceDetail(imageId, url);
        });
    }

    /** Adds an uploaded image to the person of that name, a new person when none has it. */
    public Observable<UserFaceInfo> addUserFace(String deviceId, String faceImageId, String faceUrl, String name) {
        return onDevice(deviceId, device -> {
            if (!device.faceImages.containsKey(faceImageId)) {
                throw new PlatformApiError(ERROR_NOT_COMPLIANT, "face image not uploaded");
            }
            UserFaceInfo user = null;
            for (UserFaceInfo face : device.faces) {
                if (face.getUserFaceName().equals(name)) {
                    user = face;
                }
            }
            if (user == null) {
                if (device.faces.size() >= MAX_USERS) {
                    throw new PlatformApiError(ERROR_USER_LIMIT, "face user limit reached");
                }
                user = new UserFaceInfo(nextId.getAndIncrement(), name);
                device.faces.add(user);
            }
            user.getUserFaceRelationList().get(0).getFaceDetailList().add(new UserFaceInfo.FaceDetail(faceImageId, faceUrl));
            device.faceImages.remove(faceImageId);
            return user;
        });
    }

    public Observable<UserFaceInfo> modifyUserFaceName(String deviceId, long userFaceId, String name) {
        return onDevice(deviceId, device -> {
            UserFaceInfo face = find(device, userFaceId);
            face.setUserFaceName(name);
            return face;
        });
    }

    public Observable<UserFaceInfo> deleteUserFace(String deviceId, long userFaceId) {
        return onDevice(deviceId, device -> {
            UserFaceInfo face = find(device, userFaceId);
            device.faces.remove(face);
            return face;
        });
    }
}
