/*
 * Runnable that reloads GeneralSettingActivity.productName from the application, then shows a
 * toast with the saved-name text, a space and the given message.
 */
package com.garviza.video.plugin.setting.activity;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class RefreshSettingTask implements Runnable{
    final GeneralSettingActivity activity;
    final String message;
    RefreshSettingTask(GeneralSettingActivity activity, String message){
        this.activity = activity;
        this.message = message;
    }
    @Override
    public void run() {
        // A later GeneralSettingCallback success reads this field, so it uploads the push token
        // under the refreshed name.
        activity.productName = VelravikApplication.getInstance().getProductName();
        ToastUtil.show(BaseApplication.appContext, BaseApplication.appContext.getString(R.string.setting_name_saved) + " " + message);
    }
}
