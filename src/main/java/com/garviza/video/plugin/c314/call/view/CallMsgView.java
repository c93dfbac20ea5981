package com.garviza.video.plugin.c314.call.view;

import com.velravik.sdk.platform.constant.push.MsgStatus;

/** The call screen, as the call-message presenter answers it. */
public interface CallMsgView {

    /** The camera's call was answered, here or on another phone. */
    void onGetDevMsgStatus(MsgStatus msgStatus);

    void onCallEnd();

    void onCallCanceled();

    void onCallTimeout();

    void onShowMessage(String message);

    void showNoPermissionDialog();

    void showLoading();

    void hideLoading();
}
