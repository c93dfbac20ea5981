/*
 * onCreate reads the camera id from the intent, seeds the rename and position rows from the
 * application, and then asks the cloud for both names through two NameUpdater instances, one for
 * each kind of name. The name dialogs hand their input to separate listener classes, while the
 * position dialog calls onPositionInput, which sends the room name to the host. A successful cloud
 * rename returns to onNameUpdated. A record name only updates its row, while a device name also
 * runs the local update tasks and is sent to the host. Every result is delivered on the main
 * thread before it touches a view.
 */
package com.garviza.video.plugin.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.SettingItemView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.velravik.sdk.platform.service.DeviceSettingService;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.loading.NameInputDialog;
import com.zendanor.video.loading.RecordInputDialog;
import com.zendanor.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * General settings of one camera: its name, its room (position) and the name its recordings
 * carry. A new name goes to the cloud first, then to the host.
 */
public class GeneralSettingActivity extends BaseActivity {
    static final String TAG = "GeneralSettingActivity";

    /** Sends a name to the cloud with a token. */
    class NameUpdater {
        /**
         * Chooses which of the two names this instance reads and writes. The flag is passed back
         * to onNameLoaded and onNameUpdated so the matching row changes.
         */
        final boolean recordName;

        NameUpdater(boolean recordName) {
            this.recordName = recordName;
        }

        void updateName(String token, String name) {
            // Results are observed on the main thread because success updates views. A failure
            // only shows a toast and leaves the row as it was.
            DeviceSettingService.getInstance().updateName(token, deviceId, name, recordName).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newName -> onNameUpdated(recordName, newName), e -> ToastUtil.show(GeneralSettingActivity.this, R.string.set_fail));
        }

        /** Shows the name the cloud holds now. */
        void loadName(String token) {
            // If loading fails, the row keeps the value seeded in onCreate.
            DeviceSettingService.getInstance().getName(token, deviceId, recordName).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(name -> onNameLoaded(recordName, name), e -> ToastUtil.show(GeneralSettingActivity.this, R.string.net_time_out_failed));
        }
    }

    String deviceId;
    String deviceName;
    /**
     * Starts as "" until the cloud answers, and the record-name dialog opens with whatever this
     * holds.
     */
    String recordName;
    String productName;
    SettingItemView mRenameItem;
    SettingItemView mPositionItem;
    SettingItemView mRecordNameItem;
    final NameUpdater nameUpdater = new NameUpdater(false);
    final NameUpdater recordNameUpdater = new NameUpdater(true);
    final DeviceSettingService pushManager = DeviceSettingService.getInstance();

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, GeneralSettingActivity.class);
        // The key must match the one onCreate reads. A start without the extra leaves deviceId
        // null, and that null is then sent in the name requests.
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_setting);
        deviceId = getIntent().getStringExtra("device_id");
        // deviceName and productName both start as the product name, and only deviceName is
        // replaced when the cloud's name arrives.
        deviceName = VelravikApplication.getInstance().getProductName();
        productName = deviceName;
        recordName = "";
        mRenameItem = findViewById(R.id.rename_item);
        mPositionItem = findViewById(R.id.position_item);
        mRecordNameItem = findViewById(R.id.record_name_item);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.setting_general);
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> onBackPressed());
        mRenameItem.setStatusText(deviceName);
        // The position row shows the application's region rather than a value loaded from the
        // cloud.
        mPositionItem.setStatusText(VelravikApplication.getInstance().getRegion());
        mRenameItem.setOnClickListener(v -> new NameInputDialog(this, getString(R.string.setting_device_name), deviceName, new DeviceNameInputListener(this)).show());
        mRecordNameItem.setOnClickListener(v -> new RecordInputDialog(this, getString(R.string.setting_record_name), recordName, new RecordNameInputListener(this)).show());
        mPositionItem.setOnClickListener(v -> new NameInputDialog(this, getString(R.string.setting_position), VelravikApplication.getInstance().getRegion(), this::onPositionInput).show());
        // The tokens the renames send.
        nameUpdater.loadName(VelravikApplication.isBrandHuaWei() ? VelravikApplication.getInstance().getPushToken() : VelravikApplication.getInstance().getCloudToken());
        // The record name always loads with the push token, whatever the brand.
        recordNameUpdater.loadName(VelravikApplication.getInstance().getPushToken());
    }

    /**
     * Reached on the main thread from loadName. The flag selects which field and row receive the
     * name.
     */
    void onNameLoaded(boolean isRecordName, String name) {
        if (isRecordName) {
            recordName = name;
            mRecordNameItem.setStatusText(name);
        } else {
            deviceName = name;
            mRenameItem.setStatusText(name);
        }
    }

    /** Same rule as the name: the length counts characters. */
    int getNameLength(String name) {
        // String.length counts UTF-16 code units, so a character outside the basic plane, such as
        // many emoji, counts as two.
        return name.length();
    }

    void onNameUpdated(boolean isRecordName, String name) {
        if (isRecordName) {
            mRecordNameItem.setStatusText(name);
            return;
        }
        // Both tasks run synchronously on the current thread, before the host is told of the new
        // name.
        new DeviceNameUpdater(this, name).run();
        new RefreshSettingTask(this, name).run();
        // The host is always given the push token here, even on brands where the device name was
        // loaded with the cloud token.
        SmarthomeManager2.getInstance().setDeviceName(VelravikApplication.getInstance().getPushToken(), name, new GeneralSettingCallback(this));
    }

    void onPositionInput(NameInputDialog dialog, View view, NameInputDialog.ButtonType buttonType, String position) {
        // The dialog closes for every button, and only OK with non-empty text sends anything. For
        // example, pressing OK on "" just closes it.
        dialog.dismiss();
        if (buttonType == NameInputDialog.ButtonType.OK && !position.isEmpty()) {
            // Both outcomes are posted with runOnUiThread before they touch the screen.
            SmarthomeManager2.getInstance().setDeviceRoomName(VelravikApplication.getInstance().getPushToken(), position, new ICallback() {
                @Override
                public void onSuccess(int code, String reqId, String response) {
                    // PositionSuccessTask receives the new position text on the UI thread.
                    runOnUiThread(new PositionSuccessTask(GeneralSettingActivity.this, position));
                }

                @Override
                public void onFailure(int code, String reqId, String response) {
                    runOnUiThread(() -> ToastUtil.show(GeneralSettingActivity.this, R.string.set_fail));
                }
            });
        }
    }
}
