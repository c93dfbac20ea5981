package com.velravik.player.listener;

/** Handles the fish-eye picture of the selected window. */
public interface FishHandler {
}
