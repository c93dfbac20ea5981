/*
 * Asks the device-info service for one camera's shared permissions off the main thread and hands
 * the answer to a SharePermissionCallback made for this presenter and that camera; an error goes
 * straight to the listener's onFailure, also on the main thread.
 */
package com.garviza.video.plugin.c314.sharepermission;

import com.velravik.sdk.Velravik;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Reads a shared camera's permissions and tells the screen what it may offer. */
public class EventPresenter {
    final SharePermissionListener listener;

    public EventPresenter(SharePermissionListener listener) {
        this.listener = listener;
    }

    public void loadPermission(int type, String deviceUuid) {
        Velravik.get().getDeviceInfoService().getSharedPermission(type, deviceUuid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SharePermissionCallback(this, deviceUuid), listener::onFailure);
    }
}
