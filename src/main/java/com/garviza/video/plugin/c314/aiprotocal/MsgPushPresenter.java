/*
 * Loads and saves the message push switch through the SDK push status service, using the app's
 * cloud token. Results arrive on the Android main thread. They go to handler objects that receive
 * this presenter, which holds the view, and, for saves, the requested switch state.
 */
package com.garviza.video.plugin.c314.aiprotocal;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;

import rx.android.schedulers.AndroidSchedulers;

public class MsgPushPresenter {
    AIProtocolView view;

    public MsgPushPresenter(AIProtocolView view) {
        this.view = view;
    }

    public void loadMsgPushSwitch() {
        Velravik.get().getPushStatusService().getMsgPushSwitch(1, VelravikApplication.getInstance().getCloudToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MsgPushLoadSuccessCallback(this), new MsgPushLoadErrorCallback(this));
    }

    public void saveMsgPushSwitch(boolean isOpen) {
        Velravik.get().getPushStatusService().setMsgPushSwitch(1, VelravikApplication.getInstance().getCloudToken(), isOpen)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MsgPushSaveSuccessCallback(this, isOpen), new MsgPushSaveErrorCallback(this, isOpen));
    }
}
