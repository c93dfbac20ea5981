package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

/** Stand-in for the camera SDK's alarm message that the cloud pushes: which camera, when. */
public class PushMsg implements Serializable {
    private String pushId;
    private String deviceId;
    private long createTime;

    public PushMsg(String pushId, String deviceId, long createTime) {
        this.pushId = pushId;
        this.deviceId = deviceId;
        this.createTime = createTime;
    }

    public String getPushId() {
        return pushId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** The kind of alarm (motion unless set), and its body: for a face alarm {"faces":[{"name":..}]}. */
    private com.velravik.sdk.platform.constant.v3.message.PushMsgType msgType = com.velravik.sdk.platform.constant.v3.message.PushMsgType.MOTION;
    private String msgBody;

    public com.velravik.sdk.platform.constant.v3.message.PushMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(com.velravik.sdk.platform.constant.v3.message.PushMsgType msgType) {
        this.msgType = msgType;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    /** A message made on the phone for a clip to play: its moment, camera and clip are set after. */
    public PushMsg() {
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** How long the alarm's clip and the whole recording are (s, ms), and where the recording is kept. */
    private long realTimeLen;
    private long recordTimeLen;
    private String recordPath;

    public long getRealTimeLen() {
        return realTimeLen;
    }

    public void setRealTimeLen(long realTimeLen) {
        this.realTimeLen = realTimeLen;
    }

    public void setRecordTimeLen(long recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }
}
