package com.velravik.player.state;

/** The states a stream, a talk or a recording goes through, as the player reports them. */
public enum PlayState {
    IDLE, STARTING, STARTED, RUNNING, STOPPING, STOPPED, START_FAIL, STOP_FAIL, TIME_OUT, DIS_CONNECTED, OTHER_ERROR, TALKING,
    /** The camera already talks with another phone. */
    TALK_ALREADY,
    /** A clip played to its end. */
    END
}
