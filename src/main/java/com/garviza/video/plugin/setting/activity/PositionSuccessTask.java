/*
 * Runnable that reports a successful position change: it shows a toast, stores the position as the
 * application's region and writes it into the activity's position item.
 */
package com.garviza.video.plugin.setting.activity;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PositionSuccessTask implements Runnable {
    final GeneralSettingActivity activity;
    final String position;

    PositionSuccessTask(GeneralSettingActivity activity, String position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The toast uses the application context rather than the activity.
        ToastUtil.show(BaseApplication.appContext, R.string.set_position_success);
        VelravikApplication.getInstance().setRegion(position);
        activity.mPositionItem.setStatusText(position);

    }
}
