package com.garviza.video.plugin.c314.cloudsd.view;

import com.velravik.sdk.platform.entity.v5.DevMsgAbxIdsModel;

import java.util.List;

/** A screen that names a face: told of name checks and of the faces the camera holds. */
public interface FaceView {
    void onNameValidated(String errorMessage);

    void onNoFaceName(String message);

    void onUpdateFaceSuccess(String msg);

    void onDevFaceListLoaded(List<DevMsgAbxIdsModel> modelList);
}
