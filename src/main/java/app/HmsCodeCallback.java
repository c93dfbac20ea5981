/*
 * Receives the result of the code request made during re-login. On failure it only counts down the
 * task's latch. On success it cancels any earlier re-login subscription and starts a new chain:
 * produce an access token from the code, then the three mapper steps in order, with the outcome
 * observed on the Android main thread by ReLoginSuccessAction or ReLoginErrorAction.
 */
package app;

import android.text.TextUtils;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsCodeCallback implements ICallback {
    final ReLoginTask owner;

    HmsCodeCallback(ReLoginTask task) {
        this.owner = task;
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.trace("PluginVelravikApp", "reLogin, getHmsCode failed, i=" + code + ", s=" + msg);
        // Failure starts no chain; counting the latch down keeps a thread waiting on it from
        // staying blocked.
        this.owner.latch.countDown();
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        AppLog.trace("PluginVelravikApp", "reLogin, getHmsCode success, f=" + TextUtils.isEmpty(msg) + ", i=" + code);
        // Only one re-login chain is kept alive, so an older one cannot keep rewriting devices and
        // cloudToken alongside the new one.
        if (this.owner.application.subscription != null && !this.owner.application.subscription.isUnsubscribed()) {
            AppLog.trace("PluginVelravikApp", "reLogin, getHmsCode success, try unsubscribe last re-login");
            this.owner.application.subscription.unsubscribe();
        }

        // msg carries the code and is logged above only as empty or not. The subscription is
        // stored so the next success can cancel it.
        this.owner.application.subscription = this.owner.application.deviceManager.produceAccessToken2(1031, AccountType.getAccoutType(7), msg, 0, 0, "", "", this.owner.application.cloudToken, ThirdMode.CODE.getType()).flatMap(new AccessTokenToDeviceIdMapper(this)).flatMap(new CorrectedDeviceIdMapper(this)).flatMap(new GalleryToDeviceInfoMapper(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReLoginSuccessAction(this), new ReLoginErrorAction(this));
    }
}
