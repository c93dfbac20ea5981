package com.garviza.video.plugin.cloudsd;

import com.garviza.video.plugin.c314.message.AddExistUserActivity;
import com.zendanor.video.dialog.FaceDialog;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.settings.hqfrs.presenter.FaceEditPresenter;

/**
 * Tags an alarm's unknown face: the content line adds it to a known person, OK with a name adds it
 * to the person of that name in the camera's face library.
 */
class FaceDialogListener implements FaceDialog.Listener {
    final SpecialCloudAndSDFragment2 fragment;
    final Face face;

    FaceDialogListener(SpecialCloudAndSDFragment2 fragment, Face face) {
        this.fragment = fragment;
        this.face = face;
    }

    @Override
    public void onContentClick(FaceDialog dialog) {
        AddExistUserActivity.start(fragment.getActivity(), face.getFaceImageId(), face.getFaceUrl(), fragment.userFaceList);
        dialog.dismiss();
    }

    @Override
    public void onConfirm(FaceDialog dialog, String name) {
        new FaceEditPresenter(fragment).addFace(face.getFaceImageId(), face.getFaceUrl(), name);
        dialog.dismiss();
    }

    @Override
    public void onCancel(FaceDialog dialog) {
    }
}
