package com.zendanor.video.plug.presenter;

import com.garviza.foundation.log.AppLog;
import com.zendanor.video.cloud.CloudApi;
import com.zendanor.video.cloud.CloudApiImpl;

import rx.android.schedulers.AndroidSchedulers;

/** Links the signed-in cloud account with the host's account and tells its view when it is done. */
public class WebViewPresenter {

    /** The page the accounts are linked on. */
    public interface View {
        void onConnectSuccess();
    }

    final View view;
    private final CloudApi cloudApi = new CloudApiImpl();

    public WebViewPresenter(View view) {
        this.view = view;
    }

    public void connectPlugAccount(int type, int devVendor, String onceToken, String longToken, String openId,
                                   String headImageURL, String countryCode) {
        cloudApi.connectPlugAccount(type, devVendor, onceToken, longToken, openId, headImageURL, countryCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlugConnectSuccessAction(this), e -> AppLog.error(DeviceViewPresenter.TAG, "connectPlugAccount error", e));
    }
}
