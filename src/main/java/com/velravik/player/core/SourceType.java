package com.velravik.player.core;

/** What the items a player shows are. */
public enum SourceType {
    Device, Channel, MultiChannel, Cloud, Sd, Local
}
