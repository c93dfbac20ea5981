/*
 * Maps player messages to the presenter's audio indicator. Codes 72901 and 72904 call
 * setAudioState(true, true), and 72903 and 72902 call setAudioState(true, false). Codes 72904 and
 * 72902 also show a failure toast, but only when the presenter is not in background. Any other
 * code is ignored.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.os.Message;

import com.garviza.video.plugin.R;
import com.velravik.player.message.MessageDispatcher;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PlayerMessageHandler implements MessageDispatcher.OnMessageListener {
    final PlayerPresenter presenter;

    PlayerMessageHandler(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 72901:
                presenter.playerView.setAudioState(true, true);
                break;
            case 72904:
                // The toast is skipped in background, but the audio state below is set either way.
                if (!presenter.inBackground) {
                    ToastUtil.show(BaseApplication.appContext, R.string.player_disk_resume_fail);
                }
                presenter.playerView.setAudioState(true, true);
                break;
            case 72903:
                presenter.playerView.setAudioState(true, false);
                break;
            case 72902:
                if (!presenter.inBackground) {
                    ToastUtil.show(BaseApplication.appContext, R.string.player_disk_pause_fail);
                }
                presenter.playerView.setAudioState(true, false);
                break;
        }
    }
}
