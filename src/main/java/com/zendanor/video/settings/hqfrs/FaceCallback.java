package com.zendanor.video.settings.hqfrs;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.List;

/**
 * Answers of {@link com.zendanor.video.settings.hqfrs.presenter.FaceEditPresenter}. Each screen
 * overrides those it shows; the rest do nothing.
 */
public interface FaceCallback {
    /** The camera's known faces, for the face list. */
    default void showFaceList(List<UserFaceInfo> faceInfoList) {
    }

    /** The camera's known faces, to offer their names as labels. */
    default void onFaceListLoaded(List<UserFaceInfo> userFaceInfos) {
    }

    default void onGetFaceFailed(String message) {
    }

    default void onAddFaceSuccess(String msg) {
    }

    /** msg holds the cloud's error code. */
    default void onAddFaceFailed(String msg) {
    }

    default void onFaceDeleted(int position) {
    }

    default void onModifyFaceSuccess() {
    }

    default void onModifyFaceFailed(String msg) {
    }

    default void showFaceStatus(int status) {
    }

    default void onFaceUploaded(String faceName) {
    }

    default void onFaceAdded(String name) {
    }

    default void onFaceNamesLoaded(List<String> faceNames) {
    }

    default void onFaceDetectToggled(String status) {
    }

    default void onFaceCountChanged(int faceCount) {
    }

    default void onFaceStatusChanged(int faceStatus) {
    }

    default void onStringListLoaded(List<String> imageIds) {
    }

    default void onUserFaceListLoaded(List<UserFaceInfo> userFaceInfoList) {
    }

    default void onCountChanged(int count) {
    }

    default void onStatusChanged(int status) {
    }

    default void onTextReceived(String text) {
    }

    default void onIdReceived(String id) {
    }

    /** The speed records play at, for a playback page. */
    default void onSpeedIndex(int index) {
    }

    /** The camera's known faces, for a playback page to show and tag alarms' faces. */
    default void onUserFaceList(List<UserFaceInfo> faceInfoList) {
    }

    default void onBindFaceSuccess() {
    }

    default void onUnBindFaceSuccess() {
    }

    default void onFaceRemoved(String faceName) {
    }
}
