package com.garviza.video.plugin.c314.ptz;

import com.garviza.foundation.log.AppLog;
import com.velravik.player.SPlayer;
import com.velravik.player.window.PtzFlip;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.widget.RockerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Turns a camera one step per rocker direction, as the picture on screen shows it (a camera
 * mounted upside down turns the other way), and holds or frees its pan-tilt while a panel of
 * the screen uses it. A move past the pan-tilt's limit is told to the screen.
 */
public class PtzController {
    private static final String TAG = "PtzController";
    /** The camera's answer to a move past its limit. */
    static final int PTZ_LIMIT = 20182;
    private final SPlayer player;
    private final IPtzView view;

    public PtzController(SPlayer player, IPtzView view) {
        this.player = player;
        this.view = view;
    }

    /** The centre ends a gesture: the camera moves in steps, so nothing is sent for it. */
    public void move(Device device, RockerView.Direction direction) {
        PTZ ptz = toPtz(direction);
        if (ptz == null) {
            return;
        }
        send(device, player == null ? ptz : PtzFlip.flipPtz(ptz, player.getmCameraOrientation()));
    }

    /** The step one rocker direction turns the camera; none for the centre. */
    public static PTZ toPtz(RockerView.Direction direction) {
        switch (direction) {
            case DIRECTION_LEFT:
                return PTZ.MOVE_LEFT;
            case DIRECTION_RIGHT:
                return PTZ.MOVE_RIGHT;
            case DIRECTION_UP:
                return PTZ.MOVE_UP;
            case DIRECTION_DOWN:
                return PTZ.MOVE_DOWN;
            default:
                return null;
        }
    }

    /** PTZ.LOC holds the camera's pan-tilt, PTZ.UNLOCK frees it. */
    public void lockPtz(Device device, PTZ lock) {
        send(device, lock);
    }

    private void send(Device device, PTZ ptz) {
        if (device == null) {
            return;
        }
        PtzCtrlRequest request = new PtzCtrlRequest();
        request.setCh_no(1);
        request.setCode(ptz);
        SdkManager.get().command().ptzCtrl(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == PTZ_LIMIT) {
                        view.showCannotTurn();
                    }
                }, e -> AppLog.error(TAG, "pan-tilt command failed: " + e));
    }
}
