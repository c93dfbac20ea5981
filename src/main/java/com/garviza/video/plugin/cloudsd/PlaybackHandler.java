/*
 * Drives the playback progress clock with a START_UI message that reschedules itself every second.
 * Each tick adds 1000 ms to playPosition until it reaches playableTimeLen. It then switches the
 * fragment to its ended state and sends STOP_UI to purge pending ticks. All the state it uses
 * lives on the fragment, and ticks continue only while the fragment is resumed and not hidden.
 */
package com.garviza.video.plugin.cloudsd;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.zendanor.video.device.constant.DeviceVideoType;

class PlaybackHandler extends Handler {

    /**
     * These are the message codes; only these two are handled and any other is ignored.
     */
    private static final int START_UI = 2;
    private static final int STOP_UI = 3;

    final SpecialCloudAndSDFragment1 fragment;

    PlaybackHandler(SpecialCloudAndSDFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case START_UI:
                AppLog.d("CloudAndSDFrag1", "  msg.what == START_UI position:  " + fragment.playPosition + "  playable_time_len: " + fragment.playableTimeLen);
                // A tick that arrives while the fragment is paused or hidden does nothing and is
                // not rescheduled, so the clock stops until something posts START_UI again.
                if (fragment.isResumed && !fragment.isHidden) {
                    if (fragment.playPosition < fragment.playableTimeLen) {
                        // While the user is dragging the timeline the position is left alone, but
                        // the tick is still rescheduled below.
                        if (!fragment.isUserSeeking) {
                            // For example, with playableTimeLen 5000, a position of 4000 becomes
                            // 5000; the next tick finds 5000 not below 5000 and ends playback.
                            fragment.playPosition += 1000;
                            // 隐藏播放结束提示界面
                            if (VelravikApplication.getInstance().getResources().getConfiguration().orientation
                                    == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                fragment.watchEndPromptOpen.setVisibility(View.GONE);
                            } else {
                                fragment.watchEndPromptOpenH.setVisibility(View.GONE);
                            }
                        }

                        // 每隔 1s 调度一次
                        fragment.isPlayEnd = false;
                        // Removing pending ticks first leaves a single one queued, so a duplicate
                        // START_UI cannot start a second clock running in parallel.
                        fragment.uiHandler.removeMessages(START_UI);
                        fragment.uiHandler.sendEmptyMessageDelayed(START_UI, 1000L);
                        fragment.setTimelineEnabled(true);
                    } else {

                        fragment.isPlayEnd = true;

                        // An active recording is ended through the same method the record button
                        // uses.
                        if (fragment.isRecording) {
                            // 停止录像
                            fragment.onClickRecord();
                        }

                        // 显示播放结束提示界面
                        if (VelravikApplication.getInstance().getResources().getConfiguration().orientation
                                == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            fragment.watchEndPromptOpen.setVisibility(View.VISIBLE);
                        } else {
                            fragment.watchEndPromptOpenH.setVisibility(View.VISIBLE);
                        }

                        fragment.setTimelineEnabled(false);
                        if (fragment.videoType == DeviceVideoType.CLOUD) {
                            // 暂停播放
                            fragment.player.pause();
                        }

                        // The position is reset so that the next start counts from zero.
                        fragment.playPosition = 0;
                        fragment.isStopped = true; // 播放结束后，需要将 isStopped 置为 true

                        fragment.btnStopVideo.setImageResource(R.drawable.icon_start);
                        fragment.uiHandler.sendEmptyMessage(STOP_UI);
                    }
                }
                break;
            case STOP_UI:
                AppLog.d("CloudAndSDFrag1", "  msg.what == STOP_UI");
                // Clears the START_UI messages queued on this handler, so no further tick fires
                // after the end.
                removeMessages(START_UI);
                break;
            default:
                break;
        }
    }
}
