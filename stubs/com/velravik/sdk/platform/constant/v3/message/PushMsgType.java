package com.velravik.sdk.platform.constant.v3.message;

/** Stand-in for the camera SDK's message kinds, each with the number a query passes (0: all). */
public enum PushMsgType {
    ALL(0),
    MOTION(1),
    SOUND(2),
    FACE_DETECT(3),
    VISITOR(4);

    private final int num;

    PushMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
