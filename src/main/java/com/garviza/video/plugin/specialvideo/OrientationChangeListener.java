/*
 * Watches device tilt and, when system auto-rotation is on, hands orientation back to the sensor
 * once the device turns away from the activity's locked orientation. Lock 0 is released near 90 or
 * 270 degrees, and lock 1 near 0 or 180. Any other lock value is never released here.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

class OrientationChangeListener extends OrientationEventListener {
    final SpecialVideoActivity activity;

    OrientationChangeListener(SpecialVideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (!activity.screenAutoRotationIsOn()) {
            return; // 自动旋转未打开的话，则还保持横屏或者竖屏的状态
        }
        // Example: orientation 95 counts as near 90, since 80 < 95 < 100. Exactly 80 or 100 falls
        // outside, because both bounds are strict.
        if (activity.orientationLock == 0 && (isWithinTolerance(orientation, 90, 10) || isWithinTolerance(orientation, 270, 10))) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            return;
        }
        if (activity.orientationLock == 1 && (isWithinTolerance(orientation, 0, 10) || isWithinTolerance(orientation, 180, 10))) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            return;
        }
    }

    /**
     * @param offset    获取的角度
     * @param target    要达到的角度
     * @param tolerance 容差值
     */
    private boolean isWithinTolerance(int offset, int target, int tolerance) {
        return offset > target - tolerance && offset < target + tolerance;
    }

}
