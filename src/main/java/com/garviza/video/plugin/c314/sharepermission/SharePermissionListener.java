/*
 * Receives whether to show content, plus the talk and motor flags, or a failure cause.
 */
package com.garviza.video.plugin.c314.sharepermission;

public interface SharePermissionListener {

    void onPermissionsLoaded(boolean isShow, boolean hasTalkPermission, boolean hasMotorPermission);

    void onFailure(Throwable cause);

}
