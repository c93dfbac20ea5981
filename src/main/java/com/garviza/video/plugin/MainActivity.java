/*
 * Standalone launcher screen for device plugins. Pressing the auth button binds a service, whose
 * reply comes back through MessengerHandler to onAuthInfoReceived; that method stores the plugin
 * auth list and enables one button per known product alias. A start button then looks up the
 * matching auth info and checks it against the built plugin "hq5s". It packs the info's fields
 * into a Bundle whose keys depend on the account kind and starts the matching live video activity.
 */
package com.garviza.video.plugin;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import app.VelravikApplication;

import com.garviza.foundation.log.AppLog;
import com.garviza.plugin.domain.model.PluginAuthInfo;
import com.velravik.cloud.activity.base.BaseActivity;

import java.util.List;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    private Button startDzButton;
    private Button startGdButton;
    private Button startHq8Button;
    private Button startHq9Button;
    private Button startHq5sButton;
    private Button startRq3lButton;
    private Button startHq3Button;
    private Button startHq3sButton;
    private Button startHq1Button;
    private boolean isHaiqueAccount;
    private List<PluginAuthInfo> authInfoList;

    Messenger serviceMessenger;
    /**
     * Myl-looper is taken when the activity is constructed, so replies are handled on that thread,
     * where the buttons may be changed.
     */
    Messenger replyMessenger = new Messenger(new MessengerHandler(this,Looper.myLooper()));
    /**
     * Null until requestAuthInfo binds. It is cleared again by MessengerHandler after a good reply
     * or by AuthServiceConnection on disconnect.
     */
    ServiceConnection serviceConnection;

    private void createServiceConnection() {
        serviceConnection = new AuthServiceConnection(this);
    }

    private void requestAuthInfo() {
        // Only Haique-flavor builds can request auth info; others get a toast and nothing is
        // bound.
        if (!isHaiqueAccount) {
            Toast.makeText(getApplicationContext(),"not supported",Toast.LENGTH_SHORT).show();
            return;
        }
        // A previous binding is released before a new connection is made, so repeated taps keep at
        // most one binding.
        if (serviceConnection != null) {
            AppLog.info(TAG, "requestAuthInfo unbindService");
            unbindService(serviceConnection);
        }
        createServiceConnection();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.garviza.smarthome","com.garviza.plugin.authservice.DebugAuthService"));
        // BIND_AUTO_CREATE starts the service if needed. The reply arrives later, asynchronously,
        // through AuthServiceConnection and MessengerHandler.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_standalone);
        startDzButton = findViewById(R.id.startDZ);
        startGdButton = findViewById(R.id.startGD);
        startHq8Button = findViewById(R.id.startHq8);
        startHq9Button = findViewById(R.id.startHq9);
        startHq5sButton = findViewById(R.id.startHq5s);
        startRq3lButton = findViewById(R.id.startRq3L);
        startHq3Button = findViewById(R.id.startHq3);
        startHq3sButton = findViewById(R.id.startHq3S);
        startHq1Button = findViewById(R.id.startHq1);

        // The radio buttons only display these flags; isHaiqueAccount also chooses the request
        // path and the launch keys.
        boolean isHuaweiAccount = VelravikApplication.isBrandHuaWei();
        RadioButton huaweiAccountRadioButton = findViewById(R.id.checkHuaweiRadioBtn);
        huaweiAccountRadioButton.setChecked(isHuaweiAccount);
        isHaiqueAccount = VelravikApplication.isFlavorHuaWei();
        RadioButton haiqueAccountRadioButton = findViewById(R.id.checkHaiqueRadioBtn);
        haiqueAccountRadioButton.setChecked(isHaiqueAccount);

        // Shown on every creation of the activity, whether or not auth info exists.
        new AlertDialog.Builder(this).setMessage("请使用智慧生活app").
                setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss()).show();

    }

    private void startPlugin(String s) {
        AppLog.debug(TAG,"startPlugin " +s);
        // Returns null until a reply has arrived, so starting before auth only shows a toast.
        PluginAuthInfo authInfo = findAuthInfo(s);
        if (authInfo == null) {
            Toast.makeText(getApplicationContext(),"no plugin auth info, please login huawei/haique smarthome first",Toast.LENGTH_SHORT).show();
            return;
        }
        AppLog.debug(TAG, "startPlugin BUILD_PLUGIN_NAME=hq5s" + ",info=" + authInfo);
        // The alias is checked through a local copy; the object held in authInfoList is not changed.
        String productAlias = authInfo.getProductAlias();
        if (TextUtils.equals(s, "hq5s")) {
            productAlias = s;
        }
        // findAuthInfo matched the alias exactly, so productAlias equals s here. Of the button
        // types only "hq5s" is a substring of "hq5s", so every other button, for example "hq8" or
        // "hq3", stops at this toast.
        if (!"hq5s".contains(productAlias)) {
            Toast.makeText(getApplicationContext(), "build plugin is hq5s," +
                    "does not contains " + productAlias + ",plz change build.plugin_name in local.properties and run again.", Toast.LENGTH_LONG).show();
            return;
        }

        Bundle launchParams = buildLaunchParams(authInfo);
        launchPluginActivity(launchParams, s);
    }

    /**
     * Haique accounts send token, user and key fields. Other accounts send device, room, locale
     * and version fields under different keys, both sharing "uuid" and "deviceName".
     */
    private Bundle buildLaunchParams(PluginAuthInfo authInfo) {
        Bundle launchParams = new Bundle();
        if (isHaiqueAccount) {
            launchParams.putString("uuid", authInfo.getDeviceId());
            launchParams.putString("deviceName", authInfo.getDeviceName());
            launchParams.putInt("getType", authInfo.getOwnershipType());
            launchParams.putString("hostFrom", authInfo.getHostForm());
            launchParams.putString("userControl", authInfo.getToken());
            launchParams.putString("userId", authInfo.getUserId());
            launchParams.putString("userName", authInfo.getAccountName());
            launchParams.putString("ak", authInfo.getAk());
            launchParams.putString("sk", authInfo.getSk());
            launchParams.putInt("ddp", authInfo.getDdp());
        } else {
            launchParams.putString("uuid",authInfo.getUuid());
            launchParams.putString("deviceId",authInfo.getHuaweiDeviceId());
            launchParams.putString("deviceName",authInfo.getDeviceName());
            launchParams.putString("deviceRoomName",authInfo.getDeviceRoomName());
            launchParams.putStringArray("roomList",authInfo.getRoomList());
            launchParams.putString("mac",authInfo.getMac());
            launchParams.putString("accessId",authInfo.getAccessId());
            launchParams.putString("invoke_intent",authInfo.getInvokeIntent());
            launchParams.putString("extras",authInfo.getExtras());
            launchParams.putString("role",authInfo.getRole());
            launchParams.putString("sdkVersion",authInfo.getSdkVersion());
            launchParams.putSerializable("locale",authInfo.getLocale());
            launchParams.putBoolean("hasDeviceNewVersion",authInfo.getHasNewRom());
            launchParams.putString("openId",authInfo.getHuaweiOpenId());
        }
        return launchParams;
    }

    private void showRelaunchHint(Boolean aBoolean) {
        if (!aBoolean) {
            Toast.makeText(getApplicationContext(),"launch app again..",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first entry whose alias equals type exactly; entries with a null alias never
     * match.
     */
    private PluginAuthInfo findAuthInfo(String type) {
        if (authInfoList == null || authInfoList.isEmpty()) {
            return null;
        }
        for (PluginAuthInfo authInfo : authInfoList) {
            String productAlias = authInfo.getProductAlias();
            if (type.equals(productAlias)) {
                return authInfo;
            }
        }

        return null;
    }

    /**
     * Each button passes the same alias that onAuthInfoReceived uses to enable it, and the
     * startHq1 button maps to "c314".
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authBtn:
                requestAuthInfo();
                break;
            case R.id.startDZ:
                startPlugin("dz");
                break;
            case R.id.startGD:
                startPlugin("gd");
                break;
            case R.id.startHq8:
                startPlugin("hq8");
                break;
            case R.id.startHq9:
                startPlugin("hq9s");
                break;
            case R.id.startHq5s:
                startPlugin("hq5s");

                break;
            case R.id.startRq3L:
                startPlugin("rq3l");
                break;
            case R.id.startHq3:
                startPlugin("hq3");
                break;
            case R.id.startHq3S:
                startPlugin("hq3s");
                break;
            case R.id.startHq1:
                startPlugin("c314");
                break;

            default:
                break;
        }
    }

    private void launchPluginActivity(Bundle launchParams, String type) {
        Intent intent = null;
        // "hq5s", "hq3" and "c314" all open the same activity class from the base package.
        switch (type) {
            case "dz":
                intent = new Intent(this, com.zendanor.video.device.activity.dz01.MainLiveVideoActivity.class);
                break;
            case "gd":
                intent = new Intent(this, com.zendanor.video.device.activity.gd01.MainLiveVideoActivity.class);
                break;
            case "hq8":
                intent = new Intent(this, com.zendanor.video.device.activity.hq8.MainLiveVideoActivity.class);
                break;
            case "hq9s":
                intent = new Intent(this, com.zendanor.video.device.activity.hq9s.MainLiveVideoActivity.class);
                break;
            case "hq5s":
                intent = new Intent(this, com.zendanor.video.device.activity.MainLiveVideoActivity.class);
                break;
            case "rq3l":
                intent = new Intent(this, com.zendanor.video.device.activity.rq3l.MainLiveVideoActivity.class);
                break;
            case "hq3":
                intent = new Intent(this, com.zendanor.video.device.activity.MainLiveVideoActivity.class);
                break;
            case "hq3s":
                intent = new Intent(this, com.zendanor.video.device.activity.hq3s.MainLiveVideoActivity.class);
                break;
            case "c314":
                intent = new Intent(this, com.zendanor.video.device.activity.MainLiveVideoActivity.class);
                break;
        }
        // A type with no case leaves intent null and only shows a toast.
        if (intent != null) {
            intent.putExtras(launchParams);
            // Only the keys are logged, the values hold tokens and keys
            AppLog.debug(TAG,"launchParams=" + launchParams.keySet());
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "unknown plugin type",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces the whole list. Buttons are only ever enabled here, never disabled, so a button
     * enabled by an earlier list stays enabled.
     */
    final void onAuthInfoReceived(List<PluginAuthInfo> s) {
        authInfoList = s;
        for (PluginAuthInfo pluginAuthInfo : authInfoList) {
            // A null alias is logged and skipped, since switching on a null string would throw.
            if (pluginAuthInfo.getProductAlias() == null) {
                AppLog.warn(TAG,"info.getProductAlias()" + pluginAuthInfo);
                continue;
            }

            switch (pluginAuthInfo.getProductAlias()) {
                case "dz":
                    startDzButton.setEnabled(true);
                    break;
                case "gd":
                    startGdButton.setEnabled(true);
                    break;
                case "hq8":
                    startHq8Button.setEnabled(true);
                    break;
                case "hq9s":
                    startHq9Button.setEnabled(true);
                    break;
                case "hq5s":
                    startHq5sButton.setEnabled(true);
                    break;
                case "rq3l":
                    startRq3lButton.setEnabled(true);
                    break;
                case "hq3":
                    startHq3Button.setEnabled(true);
                    break;
                case "hq3s":
                    startHq3sButton.setEnabled(true);
                    break;
                case "c314":
                    startHq1Button.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }
}
