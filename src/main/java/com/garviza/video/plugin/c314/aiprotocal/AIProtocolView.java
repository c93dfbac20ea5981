/*
 * Screen-side callbacks through which the AI agreement handlers and MsgPushPresenter hand results
 * back to the UI.
 */
package com.garviza.video.plugin.c314.aiprotocal;

public interface AIProtocolView {

    void setAiEnabled(boolean isEnable);

    void setMsgPushEnabled(boolean isEnable);

    void showStatus(int status);

    void hideLoading();

    void showAgreementState(boolean isAccept);

    void onQueryFailed();

    void onAcceptSuccess();
}
