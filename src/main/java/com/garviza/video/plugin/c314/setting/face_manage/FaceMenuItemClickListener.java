/*
 * Handles a tap on a row's swipe delete item. It closes the menu, reads the face at that adapter
 * position and asks for confirmation before calling the activity's deleteFace.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.loading.ConfirmDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

class FaceMenuItemClickListener implements SwipeMenuItemClickListener {
    final FaceManangeActivity activity;

    FaceMenuItemClickListener(FaceManangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        // The position indexes the adapter's current list; it is also handed to deleteFace and
        // later to onFaceDeleted.
        int adapterPosition = menuBridge.getAdapterPosition();

        UserFaceInfo userFaceInfo = activity.adapter.getFaceList().get(adapterPosition);
        String faceName = userFaceInfo.getUserFaceName();

        // The message joins two localized fragments around the bracketed name; only confirming
        // deletes, and the face id is passed as text.
        ConfirmDialog.create(activity)
                .setMessage(activity.getString(R.string.delete_face_hint_pre)
                        + "[" + faceName + "]"
                        + activity.getString(R.string.delete_face_hint_suf))
                .setOnConfirmListener(view -> activity.deleteFace(userFaceInfo.getUserFaceId()+"", userFaceInfo, adapterPosition))
                .show();
    }
}
