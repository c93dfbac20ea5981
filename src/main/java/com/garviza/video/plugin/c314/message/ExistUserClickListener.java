/*
 * Turns a tap on a listed person into an addFace request on the activity's presenter.
 */
package com.garviza.video.plugin.c314.message;

import android.view.View;

import com.garviza.video.plugin.c314.setting.face_manage.FaceUserListAdapter;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

/** Adds the uploaded face image to the tapped person. */
class ExistUserClickListener implements FaceUserListAdapter.OnItemClickListener {
    final AddExistUserActivity activity;

    ExistUserClickListener(AddExistUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position, UserFaceInfo userFaceInfo) {
        // Only the tapped entry's name identifies the person; the image id and url come from the
        // activity's fields.
        activity.presenter.addFace(activity.faceImageId, activity.faceUrl, userFaceInfo.getUserFaceName());
    }
}
