/*
 * Queries the call state on an I/O thread and reports it to the view on the main thread as a count
 * of 0 or 1. It also keeps per-camera silence flags in a private SharedPreferences file.
 * shouldShowMissedTip must run before saveNoRemind, since it records the camera key that
 * saveNoRemind marks.
 */
package com.garviza.video.plugin.c314.call.presenter;

import android.content.Context;

import com.garviza.video.plugin.c314.call.view.ICallView;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.service.v5.MessageService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the state of the camera's last video call from the cloud: a call nobody answered counts
 * as missed. The tip about it can be silenced per camera.
 */
public class CallPresenter implements ICallPresenter {
    private static final String FILE = "voip_missed_tip";
    private static final int VOIP_TYPE = 1006;
    private final ICallView view;
    private String lastDeviceKey;

    public CallPresenter(ICallView view) {
        this.view = view;
    }

    @Override
    public void checkVoipState(String deviceId) {
        MessageService.getService().getVoipState(VOIP_TYPE, deviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> view.onMissedLastVoip(result.getMsgStatus() == MsgStatus.NO_ANSWER ? 1 : 0),
                        view::onCheckVoipStateError);
    }

    @Override
    public boolean shouldShowMissedTip(Context context, int missedCount, String deviceKey) {
        lastDeviceKey = deviceKey;
        // Both conditions must hold: with missedCount 1 and no flag stored for the key the tip
        // shows, and once saveNoRemind has stored true for that key it no longer shows for it.
        return missedCount > 0 && !context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(deviceKey, false);
    }

    @Override
    public void saveNoRemind(Context context) {
        // Without an earlier shouldShowMissedTip there is no key and nothing is saved; apply
        // writes in the background.
        if (lastDeviceKey != null) {
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(lastDeviceKey, true).apply();
        }
    }

    /** The names the newer live screen calls these by. */
    public void loadCallState(String deviceId) {
        checkVoipState(deviceId);
    }

    public boolean hasMissedCall(Context context, int missedCount, String deviceKey) {
        return shouldShowMissedTip(context, missedCount, deviceKey);
    }

    public void rememberChoice(Context context) {
        saveNoRemind(context);
    }
}
