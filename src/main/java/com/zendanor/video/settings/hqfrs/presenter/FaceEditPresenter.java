package com.zendanor.video.settings.hqfrs.presenter;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.service.v5.UserFaceService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.zendanor.video.settings.hqfrs.FaceCallback;

import rx.Observable;
import rx.functions.Action1;

/**
 * The face library of the current camera: lists, adds, renames and deletes its known faces, and
 * hands the cloud's answers to the screen on the main thread.
 */
public class FaceEditPresenter implements SpeedPresenter {
    private static final String TAG = "FaceEditPresenter";
    private final FaceCallback callback;

    public FaceEditPresenter(FaceCallback callback) {
        this.callback = callback;
    }

    private static String deviceId() {
        return VelravikApplication.getInstance().getCurrentDeviceId();
    }

    /** The error as the screens read it: the cloud's code first, then its message. */
    private static String message(Throwable e) {
        AppLog.error(TAG, "face call failed: " + e);
        return e instanceof PlatformApiError ? ((PlatformApiError) e).getPlatformErrorCode() + " " + e.getMessage()
                : String.valueOf(e.getMessage());
    }

    private static <T> void run(Observable<T> call, Action1<T> onResult, Action1<String> onError) {
        VelravikApplication app = VelravikApplication.getInstance();
        call.subscribeOn(app.getWorkerScheduler()).observeOn(app.getMainScheduler())
                .subscribe(onResult, e -> onError.call(message(e)));
    }

    public void loadFaces() {
        run(UserFaceService.getInstance().getUserFaceList(deviceId()), callback::showFaceList, callback::onGetFaceFailed);
    }

    public void loadFaceNames() {
        run(UserFaceService.getInstance().getUserFaceList(deviceId()), callback::onFaceListLoaded, callback::onGetFaceFailed);
    }

    /** Adds the uploaded image to the person of that name, who is new when no one has it yet. */
    public void addFace(String faceImageId, String faceUrl, String name) {
        run(UserFaceService.getInstance().addUserFace(deviceId(), faceImageId, faceUrl, name),
                face -> callback.onAddFaceSuccess(name), callback::onAddFaceFailed);
    }

    public void modifyFaceName(UserFaceInfo face, String name) {
        run(UserFaceService.getInstance().modifyUserFaceName(deviceId(), face.getUserFaceId(), name),
                changed -> callback.onModifyFaceSuccess(), callback::onModifyFaceFailed);
    }

    public void deleteFace(UserFaceInfo face, int position) {
        run(UserFaceService.getInstance().deleteUserFace(deviceId(), face.getUserFaceId()),
                deleted -> callback.onFaceDeleted(position), callback::onGetFaceFailed);
    }

    /** The playback speed, then the camera's known faces, for a playback page. */
    @Override
    public void refreshSpeed() {
        callback.onSpeedIndex(com.velravik.sdk.play.speed.PlaySpeedManager.getInstance().getSpeed());
        run(UserFaceService.getInstance().getUserFaceList(deviceId()), callback::onUserFaceList, callback::onGetFaceFailed);
    }
}
