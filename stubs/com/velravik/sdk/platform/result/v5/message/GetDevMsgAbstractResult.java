package com.velravik.sdk.platform.result.v5.message;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the camera SDK's message summary: the unread count of each camera asked for. */
public class GetDevMsgAbstractResult {
    private final List<Integer> unreadCountList = new ArrayList<>();

    public List<Integer> getUnreadCountList() {
        return unreadCountList;
    }
}
