package com.velravik.video.player.module.ir.presenter;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.player.module.ir.view.IIrView;

import android.os.Handler;
import android.os.Looper;

/**
 * Adds an infrared remote under a camera in the host's home: the host registers it with the
 * camera as its parent and answers on the main thread.
 */
public class IrPresenter {
    /** The host's product id of a remote learned through a camera. */
    static final String IR_PROD_ID = "IR01";
    private final IIrView view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public IrPresenter(IIrView view) {
        this.view = view;
    }

    public void addIrDevice(Device device) {
        if (device == null) {
            view.onIrAddFailed(-1);
            return;
        }
        String devSn = device.getDeviceId() + "-ir-" + System.currentTimeMillis();
        SmarthomeManager2.getInstance(VelravikApplication.get().getClientSecret()).addIRController(devSn, IR_PROD_ID,
                device.getAlias(), "", device.getDeviceId(), new ICallback() {
                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        handler.post(view::onIrAdded);
                    }

                    @Override
                    public void onFailure(int code, String msg, String response) {
                        handler.post(() -> view.onIrAddFailed(code));
                    }
                });
    }
}
