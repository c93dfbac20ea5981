/*
 * Holds one alarm push message in the form the lists use: title, icon, time, thumbnail path, cloud
 * flag and a selection flag, ordered by time. Its static helpers turn a message's type into a kind
 * name, an icon or an enum constant, and read the first face name from a face message's JSON body.
 * MessageRepository's conversion fills the fields from these helpers, so the title and icon always
 * agree with the message's type.
 */
package com.zendanor.video.message.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.garviza.video.plugin.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.base.context.BaseApplication;

/**
 * One alarm message of a camera, as the lists show it. The natural order is newest first.
 */
public class AlarmMessage implements Comparable<AlarmMessage> {
    /**
     * The raw message that the face check and getFaceName read; it may be null, and both handle
     * that.
     */
    private PushMsg pushMsg;
    private String id;
    private long utcTime;
    private String msgTitle;
    private Drawable msgIcon;
    private String deviceId;
    private boolean cloudOpened;
    private String thumbFilePath;
    /**
     * List selection state; only the setter changes it.
     */
    private boolean selected;

    public PushMsg getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public Drawable getMsgIcon() {
        return msgIcon;
    }

    public void setMsgIcon(Drawable msgIcon) {
        this.msgIcon = msgIcon;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }

    public void setThumbFilePath(String thumbFilePath) {
        this.thumbFilePath = thumbFilePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFaceDetectEvent() {
        // With no message set this is false, so an empty AlarmMessage never counts as a face
        // event.
        return pushMsg != null && pushMsg.getMsgType() == PushMsgType.FACE_DETECT;
    }

    public String getFaceName() {
        return getFaceName(pushMsg);
    }

    @Override
    public int compareTo(AlarmMessage other) {
        // The arguments are reversed so larger times sort first; for times 2000 and 1000 the order
        // is 2000, then 1000. Long.compare gives the sign without a subtraction that could
        // overflow int.
        return Long.compare(other.utcTime, utcTime);
    }

    @Override
    public String toString() {
        return "AlarmMessage{id=" + id + ", utcTime=" + utcTime + ", title=" + msgTitle + ", cloudOpened=" + cloudOpened + "}";
    }

    /** The message type of a type number; an unknown number is ALL. */
    public static PushMsgType getWarnMsgType(int num) {
        // Scans the enum constants in declaration order, and the first one whose number matches is
        // returned.
        for (PushMsgType type : PushMsgType.values()) {
            if (type.getNum() == num) {
                return type;
            }
        }
        // A number that no constant carries gives ALL, never null.
        return PushMsgType.ALL;
    }

    /** The name of a message's kind, as the lists show it. */
    public static String getWarnMsgDesc(PushMsg pushMsg) {
        // The string is resolved through the application context, so no activity is needed.
        return BaseApplication.appContext.getString(getWarnMsgDescId(pushMsg));
    }

    private static int getWarnMsgDescId(PushMsg pushMsg) {
        // pushMsg must not be null, since its type is read straight away. Only motion, sound and
        // face have names of their own; every other type gets the generic string.
        switch (pushMsg.getMsgType()) {
            case MOTION:
                return R.string.msg_type_motion;
            case SOUND:
                return R.string.msg_type_sound;
            case FACE_DETECT:
                return R.string.msg_type_face;
            default:
                return R.string.other;
        }
    }

    /** 0 (no icon) for an SD-card alarm, which has no message. */
    public static int getWarnMsgIconId(PushMsg pushMsg) {
        // A null message returns 0 before its type is read.
        if (pushMsg == null) {
            return 0;
        }
        switch (pushMsg.getMsgType()) {
            case SOUND:
                return R.drawable.ai_sound;
            case FACE_DETECT:
                return R.drawable.ai_face;
            // Every type other than sound and face, motion included, gets the movement icon.
            default:
                return R.drawable.ai_move;
        }
    }

    /**
     * The name of the first face a face message names, from its body ({"faces":[{"name":..}]});
     * empty for a stranger or another kind of message.
     */
    public static String getFaceName(PushMsg pushMsg) {
        // A null message or a null or empty body returns "" without parsing.
        if (pushMsg == null || TextUtils.isEmpty(pushMsg.getMsgBody())) {
            return "";
        }
        // The body is parsed into a tree; a body that is a bare string or an array fails the
        // object check below.
        JsonElement body = new JsonParser().parse(pushMsg.getMsgBody());
        if (!body.isJsonObject() || !body.getAsJsonObject().has("faces")) {
            return "";
        }
        JsonArray faces = body.getAsJsonObject().getAsJsonArray("faces");
        // For a body of {"faces":[{"name":"A"},{"name":"B"}]} the result is "A"; {"faces":[]} or a
        // first face without "name" gives "".
        if (faces.size() == 0 || !faces.get(0).getAsJsonObject().has("name")) {
            return "";
        }
        JsonObject face = faces.get(0).getAsJsonObject();
        return face.get("name").getAsString();
    }
}
