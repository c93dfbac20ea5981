package com.garviza.video.plugin.c314.family;

import com.garviza.video.plugin.c314.sharepermission.EventPresenter;
import com.garviza.video.plugin.c314.sharepermission.SharePermissionListener;

/**
 * Reads a shared camera's permissions through the EventPresenter: playback is offered with the
 * message and recording permissions, the timed cruise with the pan-tilt permission; the face
 * library stays with the owner.
 */
public class FamilyPresenter implements IFamilyPresenter, SharePermissionListener {
    private final IFamilyView view;
    private final EventPresenter eventPresenter = new EventPresenter(this);

    public FamilyPresenter(IFamilyView view) {
        this.view = view;
    }

    @Override
    public void getPermission(int type, String deviceId) {
        eventPresenter.loadPermission(type, deviceId);
    }

    @Override
    public void onPermissionsLoaded(boolean isShow, boolean hasTalkPermission, boolean hasMotorPermission) {
        view.onSettingState(isShow, false, hasMotorPermission);
    }

    @Override
    public void onFailure(Throwable cause) {
        view.onFailure(cause);
    }
}
