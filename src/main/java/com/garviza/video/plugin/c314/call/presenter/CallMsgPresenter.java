package com.garviza.video.plugin.c314.call.presenter;

import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.v5.AccountType;

/** Sends the answer to a camera's call and watches for an answer given elsewhere. */
public interface CallMsgPresenter {

    /** Answers the camera's call: accepted or refused. */
    void sendMsgStatus(int type, String deviceId, MsgStatus msgStatus);

    /**
     * Signs in with the host's auth code and watches the camera's call until it is answered, here
     * or on another phone, or stops ringing; the view hears an answer.
     */
    void sendStatus(int type, String deviceId, AccountType accountType, String code, int thirdType, int loginMethod,
                    String userAccount, String token, String callDeviceId, int thirdMode);

    /** Stops watching the call. */
    void release();
}
