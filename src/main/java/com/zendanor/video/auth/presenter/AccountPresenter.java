package com.zendanor.video.auth.presenter;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.throwable.PlatformApiError;
import com.zendanor.video.auth.view.AccountView;
import com.zendanor.video.cloud.CloudApi;
import com.zendanor.video.cloud.CloudApiImpl;
import com.zendanor.video.plug.presenter.DeviceViewPresenter;
import com.zendanor.video.token.TokenStore;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Signs the live screen in and loads its camera: the host's auth code is traded for the camera
 * cloud's token, and the camera is looked up as the signed-in account sees it. The lookups are
 * the plug-device presenter's; their answers reach the AccountView under the live screen's names.
 */
public class AccountPresenter extends DeviceViewPresenter {
    private static final String TAG = "AccountPresenter";
    final AccountView accountView;
    private final CloudApi api = new CloudApiImpl();

    public AccountPresenter(AccountView view, PromotionDBManager promotionDBManager) {
        super(new AccountViewAdapter(view), promotionDBManager);
        this.accountView = view;
    }

    /** Trades the host's auth code for the cloud's token, kept in TokenStore; the view hears the host cloud's token. */
    public void requestToken(int type, AccountType accountType, String code, int thirdType, int loginMethod,
                             String userAccount, String token, String deviceId, int thirdMode) {
        accountView.onStartLoad();
        api.produceAccessToken2(type, accountType, code, thirdType, loginMethod, userAccount, token, deviceId, thirdMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TokenStore.getInstance().save(result.getAccess_key() + "@#,#@" + result.getAccessToken() + "@#,#@" + 6
                            + "@#,#@" + result.getSecret_key() + "@#,#@" + result.getTrd_cloud_token() + "@#,#@"
                            + result.getUserId() + "@#,#@" + result.getUser_name());
                    accountView.onFinishLoad();
                    accountView.onGetVelravikToken(result.getTrd_cloud_token());
                }, e -> {
                    AppLog.w(TAG, "requestToken failed: " + e.getMessage());
                    accountView.onFinishLoad();
                    if (e instanceof PlatformApiError) {
                        accountView.onErrorCode(((PlatformApiError) e).getPlatformErrorCode());
                    }
                    accountView.onErrorGetVelravikToken(e.getMessage());
                });
    }

    /** Signs in again with a new auth code, as after the cloud stopped taking the token. */
    public void login(int type, AccountType accountType, String code, int thirdType, int loginMethod,
                      String userAccount, String token, String deviceId, int thirdMode) {
        requestToken(type, accountType, code, thirdType, loginMethod, userAccount, token, deviceId, thirdMode);
    }

    /** Looks the camera up among the host's cameras, with the host cloud's token. */
    public void login(int type, String deviceId, String productName, int loginType, String thirdCloudToken,
                      String appId, String pushToken, String role, String openId, List<PlugDevInfo> devices) {
        onAddDevice(type, deviceId, productName, loginType, thirdCloudToken, appId, pushToken, role, openId, devices);
    }

    /** Looks the camera up in the cloud; its name is the one the host gave it. */
    public void getPlugDeviceInfo(int type, String deviceId, String deviceName) {
        AppLog.i(TAG, "getPlugDeviceInfo " + deviceName);
        onPlugDeviceInfo(type, deviceId, deviceId);
    }
}
