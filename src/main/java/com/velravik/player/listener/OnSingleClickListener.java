package com.velravik.player.listener;

import android.view.View;

/** Hears a single tap on a player window. */
public interface OnSingleClickListener {
    void onSingleClick(View view);
}
