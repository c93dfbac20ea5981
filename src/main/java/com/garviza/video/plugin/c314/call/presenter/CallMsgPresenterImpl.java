/*
 * Talks to the cloud's message service for one call screen. sendMsgStatus sends an answer once and
 * only logs the outcome, while sendStatus signs in and then polls the call's state on an I/O
 * thread, handing the first answer to the view on the main thread. The polling subscription is the
 * only state kept, and release ends it.
 */
package com.garviza.video.plugin.c314.call.presenter;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.c314.call.view.CallMsgView;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The answer to a camera's call goes to the cloud, which passes it on to the camera and the other phones. */
public class CallMsgPresenterImpl implements CallMsgPresenter {
    private static final String TAG = "CallMsgPresenter";
    /** How often the call is looked at while it rings, and how long a call rings at most, in seconds. */
    private static final long WATCH_INTERVAL = 2;
    private static final long RING_TIME = 120;

    private final CallMsgView view;
    private Subscription watch;

    public CallMsgPresenterImpl(CallMsgView view) {
        this.view = view;
    }

    @Override
    public void sendMsgStatus(int type, String deviceId, MsgStatus msgStatus) {
        // Not tied to watch, so release does not cancel it; errors are logged with LogUtil.codeOf.
        MessageService.getService().setVoipState(type, deviceId, msgStatus)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> AppLog.i(TAG, "sendMsgStatus " + msgStatus + ", call now " + result.getMsgStatus()),
                        e -> AppLog.w(TAG, "sendMsgStatus failed: " + LogUtil.codeOf(e)));
    }

    @Override
    public void sendStatus(int type, String deviceId, AccountType accountType, String code, int thirdType, int loginMethod,
                           String userAccount, String token, String callDeviceId, int thirdMode) {
        // Any earlier watch is ended first, so at most one polling chain runs per presenter.
        release();
        VelravikApplication app = VelravikApplication.getInstance();
        // Polling starts only after sign-in emits, and concatMap waits for each query before the
        // next, so queries never overlap. takeWhile ends the chain quietly once the call is
        // RING_TIME seconds old: created at 1000 with the time now 1121 gives 121, which stops it
        // without telling the view. takeFirst delivers the first state that is not NO_ANSWER and
        // then unsubscribes.
        watch = AccountService.getService().produceAccessToken(type, accountType, code, thirdType, loginMethod,
                        app.getPluginConfigInfo().getHiLinkPluginAppID(), userAccount, token, callDeviceId,
                        app.getVersionName(), app.getVersionCode(), thirdMode)
                .flatMap(signedIn -> Observable.interval(WATCH_INTERVAL, TimeUnit.SECONDS, Schedulers.io()))
                .concatMap(tick -> MessageService.getService().getVoipState(type, deviceId))
                .takeWhile(state -> System.currentTimeMillis() / 1000 - state.getCreatetime() < RING_TIME)
                .takeFirst(state -> state.getMsgStatus() != MsgStatus.NO_ANSWER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> view.onGetDevMsgStatus(state.getMsgStatus()),
                        e -> AppLog.w(TAG, "watching the call failed: " + LogUtil.codeOf(e)));
    }

    @Override
    public void release() {
        if (watch != null) {
            watch.unsubscribe();
            watch = null;
        }
    }
}
