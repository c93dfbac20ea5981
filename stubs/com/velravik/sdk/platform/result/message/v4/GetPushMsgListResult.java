package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the camera SDK's page of alarm messages, newest first. */
public class GetPushMsgListResult {
    private final List<PushMsg> msgs = new ArrayList<>();

    public List<PushMsg> getMsgs() {
        return msgs;
    }
}
