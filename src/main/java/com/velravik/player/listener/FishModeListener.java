package com.velravik.player.listener;

/** Hears the fish-eye view change its mode. */
public interface FishModeListener {
}
