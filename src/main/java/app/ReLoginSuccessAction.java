package app;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;

import rx.functions.Action1;

/** End of a re-login chain that went through: the result is true and reLogin stops waiting. */
class ReLoginSuccessAction implements Action1<PlugGetDeviceInfoListResult> {
    final HmsCodeCallback owner;

    ReLoginSuccessAction(HmsCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void call(PlugGetDeviceInfoListResult result) {
        AppLog.trace("PluginVelravikApp", "reLogin, device info success, status=" + result.getPlugDevStatus(owner.owner.application.cloudToken));
        owner.owner.application.reLoginResult = true;
        owner.owner.latch.countDown();
    }
}
