package com.velravik.player.source;

/** A recording on the camera's SD card to play. */
public class SdSource {
}
