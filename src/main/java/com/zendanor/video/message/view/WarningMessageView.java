package com.zendanor.video.message.view;

import androidx.annotation.NonNull;

import com.zendanor.video.cloud.entity.CloudRulerData;
import com.zendanor.video.message.model.AlarmMessage;

import java.util.List;

/** A screen that shows the alarm messages WarningMessagePresenter loads and deletes. */
public interface WarningMessageView {
    /** Messages loaded: a page, a whole day, or a window of the time axis, newest first. */
    void onMessagesLoaded(@NonNull List<AlarmMessage> messages);

    /** The cloud state that loading went on with. */
    void onCloudStateChanged(CloudRulerData cloudRulerData, boolean opened);

    /** A load or a delete failed; a delete's message starts with "delete_device_msg=". */
    void onHandleFailed(String errMessage);

    /** The messages asked for were deleted; a screen that deletes none ignores it. */
    default void onDeleteMsgSuccess() {
    }

    /** The playback page's time axis also hears of changed and picked messages and cloud errors. */
    default void onMessagesUpdated(@NonNull List<AlarmMessage> messages) {
    }

    default void onMessageSelected(List<AlarmMessage> messages) {
    }

    default void onSelectedList(List<String> messages) {
    }

    default void onCloudError(Throwable throwable) {
    }
}
