package com.velravik.sdk.cloud.player;

/** Stand-in for the camera SDK's cloud-record player session; the player holds one per source. */
public class CloudRecordPlayback {
}
