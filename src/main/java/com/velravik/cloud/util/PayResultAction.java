package com.velravik.cloud.util;

/**
 * What the order page asks of the app on its pay result page, by the number in the result URL's
 * result_action parameter.
 */
public enum PayResultAction {
    NORMAL, RETURN_APP_IMMEDIATELY, MODIFY_BACK_BUTTON_TO_BACK_APP, NO_ACTION, MODIFY_BACK_BUTTON_TO_RELOAD, MODIFY_BACK_NORMAL
}
