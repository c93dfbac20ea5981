/*
 * Drives a loading view from timed messages: what 2 steps the attacher's progress by one and
 * reposts itself, what 3 ends loading at once, and what 4 hides the dismiss view.
 */
package com.velravik.player.window;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velravik.sdk.utils.LogUtil;

class ProgressHandler extends Handler {
    final Attacher attacher;

    ProgressHandler(Attacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 2: // advance the loading progress
                // Each step reposts after 160 ms, so going from 0 to a max of 99 takes 99 steps,
                // about 15.8 s; without a loading view the loop stops reposting.
                if ((attacher.progress < attacher.maxProgress) && (attacher.loadingView != null)) {
                    attacher.progress += 1;
                    attacher.loadingView.setProgress(attacher.progress);
                    sendEmptyMessageDelayed(2, 160);
                } else if (attacher.progress >= 99) {
                    attacher.hideLoading();
                    attacher.stopLoading();
                }
                break;
            case 3: // dismiss the loading
                LogUtil.d("showVideoState", "ACTION_DISMISS_LOAD = " + System.currentTimeMillis());
                attacher.hideLoading();
                attacher.stopLoading();
                break;
            case 4: // hide the dismiss view
                attacher.dismissView.setVisibility(View.GONE);
                break;
        }
        super.handleMessage(msg);
    }
}
