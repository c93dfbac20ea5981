package app;

import com.garviza.foundation.log.AppLog;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.concurrent.CountDownLatch;

/**
 * Answer to binding the host for a re-login: once bound it asks the host for an HMS auth code,
 * which starts the sign-in chain; a failed bind ends the attempt.
 */
class ReLoginConnection implements ICallback {
    final VelravikApplication application;
    final String clientSecret;
    final CountDownLatch latch;

    ReLoginConnection(VelravikApplication application, String clientSecret, CountDownLatch latch) {
        this.application = application;
        this.clientSecret = clientSecret;
        this.latch = latch;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        AppLog.trace("PluginVelravikApp", "reLogin, host bound, get hms code");
        SmarthomeManager2.getInstance(clientSecret).getHmsCode(new HmsCodeCallback(new ReLoginTask(application, latch)),
                application.getPluginConfigInfo().getHiLinkPluginAppID());
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        AppLog.error("PluginVelravikApp", "reLogin, bind host failed, i=" + code + ", s=" + msg);
        latch.countDown();
    }
}
