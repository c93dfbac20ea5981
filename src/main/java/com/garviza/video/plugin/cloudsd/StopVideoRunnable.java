/*
 * Stops video playback, stops any running audio and hides the playback controls, but only when the
 * fragment reports the video as ready. keepAudio is passed on to the player's play-state update,
 * and the stop time is recorded on the fragment.
 */
package com.garviza.video.plugin.cloudsd;

import android.view.View;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.velravik.player.state.PlayState;

class StopVideoRunnable implements Runnable {
    final SpecialCloudAndSDFragment1 fragment;
    final boolean keepAudio;

    StopVideoRunnable(SpecialCloudAndSDFragment1 fragment, boolean keepAudio) {
        this.fragment = fragment;
        this.keepAudio = keepAudio;
    }

    @Override
    public void run() {
        if (fragment.isVideoReady) {
            fragment.player.stopVideo();
            fragment.player.updatePlayState(false, keepAudio);

            // If audio was running, needResumeAudio is raised before the audio is stopped, so the
            // fragment keeps a record that it was on.
            if (fragment.playState == PlayState.RUNNING) {
                fragment.needResumeAudio = true;

                fragment.player.stopAudio();
                AppLog.log("CloudAndSDFrag1", "stopAudio");
            }

            AppLog.log("CloudAndSDFrag1", "onStopVideo");
            fragment.btnStopVideo.setImageResource(R.drawable.icon_start);
            fragment.btnStopVideo.setVisibility(View.GONE);
            fragment.rlPortraitCmd.setVisibility(View.GONE);
            fragment.rlLandVideoCmd.setVisibility(View.GONE);

            // This is stamped only on an actual stop; when the video was not ready, the previous
            // value stays.
            fragment.lastStopMillis = System.currentTimeMillis();
        }
    }
}
