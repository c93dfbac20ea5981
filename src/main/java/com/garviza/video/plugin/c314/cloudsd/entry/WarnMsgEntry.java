package com.garviza.video.plugin.c314.cloudsd.entry;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

/** A tag of the alarm filter: the kind of alarm it shows and its label (a string resource). */
public class WarnMsgEntry {
    public final int label;
    private final PushMsgType msgType;

    public WarnMsgEntry(PushMsgType msgType, int label) {
        this.msgType = msgType;
        this.label = label;
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    /** The kind's number, as message queries take it. */
    public int getNum() {
        return msgType.getNum();
    }
}
