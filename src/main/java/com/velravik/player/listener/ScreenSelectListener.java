package com.velravik.player.listener;

/** Hears which window of the player was selected. */
public interface ScreenSelectListener {
}
