package com.garviza.video.plugin.c314.call.presenter;

import com.garviza.video.plugin.c314.call.view.CallView;
import com.garviza.video.plugin.c314.call.view.ICallView;

/** The call presenter of the newer live screen: a missed call asks it for the overlay permission. */
public class CallPresenterImpl extends CallPresenter {
    public CallPresenterImpl(CallView view) {
        super(new ICallView() {
            @Override
            public void onMissedLastVoip(int missedCount) {
                view.showVoipPermissionDialog(missedCount);
            }

            @Override
            public void onCheckVoipStateError(Throwable throwable) {
            }
        });
    }
}
