package com.garviza.video.plugin.c314.player.view;

import android.app.Activity;

import com.velravik.player.state.PlayState;
import com.zendanor.video.mvp.view.BaseView;

/**
 * Host screen of the player controller: it shows the talk state, opens the NPS questionnaire and
 * gives the controller its activity.
 */
public interface PlayerControllerHostView extends BaseView {
    void setTalkingState(PlayState talkingState);

    void onClickNps();

    Activity getActivity();
}
