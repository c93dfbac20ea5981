package com.velravik.player.listener;

import android.view.View;

/** Hears a double tap on a player window. */
public interface DoubleClickListener {
    void onDoubleClick(View view);
}
