package app;

import com.garviza.foundation.log.AppLog;

import rx.functions.Action1;

/** End of a re-login chain that failed at some step: the result stays false and reLogin stops waiting. */
class ReLoginErrorAction implements Action1<Throwable> {
    final HmsCodeCallback owner;

    ReLoginErrorAction(HmsCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        AppLog.error("PluginVelravikApp", "reLogin, failed: " + throwable);
        owner.owner.latch.countDown();
    }
}
