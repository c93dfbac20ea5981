/*
 * Holds two static lookup tables that turn an OnlineType or CalibrationState value into a small
 * int case number, so a switch can index a table by ordinal() and branch on the int. Both tables
 * are filled in the static initializer, which runs once when the class is first used.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.settings.configure.model.CalibrationState;

/**
 * Maps enum ordinals to case numbers for switches over OnlineType and CalibrationState. Constants not
 * listed, such as ONLINE, stay 0.
 */
class OnlineTypeSwitchMap {
    /**
     * Sized to OnlineType.values().length so that any ordinal is a valid index; for example
     * SUSPEND gives 1 and OFFLINE gives 3.
     */
    static final int[] $SwitchMap$com$velravik$sdk$platform$constant$device$OnlineType;
    /**
     * Indexed by CalibrationState ordinals and sized to that enum, so COMPLETED, DOING and ERROR
     * give 1, 2 and 3.
     */
    static final int[] $SwitchMap$com$zendanor$video$settings$configure$model$ConfigState;

    static {
        $SwitchMap$com$velravik$sdk$platform$constant$device$OnlineType = new int[OnlineType.values().length];
        // Each entry sits in its own try block, so a constant missing from the enum at run time
        // throws NoSuchFieldError for that entry only; the error is swallowed, that slot stays 0,
        // and the remaining entries are still filled.
        try {
            $SwitchMap$com$velravik$sdk$platform$constant$device$OnlineType[OnlineType.SUSPEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velravik$sdk$platform$constant$device$OnlineType[OnlineType.SLEEP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velravik$sdk$platform$constant$device$OnlineType[OnlineType.OFFLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$velravik$sdk$platform$constant$device$OnlineType[OnlineType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zendanor$video$settings$configure$model$ConfigState = new int[CalibrationState.values().length];
        try {
            $SwitchMap$com$zendanor$video$settings$configure$model$ConfigState[CalibrationState.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$zendanor$video$settings$configure$model$ConfigState[CalibrationState.DOING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$zendanor$video$settings$configure$model$ConfigState[CalibrationState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
