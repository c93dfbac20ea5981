package com.velravik.sdk.cloud.v5;

/** Stand-in for the camera SDK's answer about a camera's cloud plan: one of Cloud.PLAN_*, and its end (ms). */
public class GetFreeServiceStateResult {
    private final int state;
    private final long expireTime;

    public GetFreeServiceStateResult(int state, long expireTime) {
        this.state = state;
        this.expireTime = expireTime;
    }

    public int getState() {
        return state;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
