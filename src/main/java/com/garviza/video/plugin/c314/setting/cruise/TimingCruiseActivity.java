/*
 * Reads the camera's timed-patrol switch when the screen opens, shows it, and sends each later
 * change the user makes. A change the camera refuses is undone on screen without being sent again.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

/** Switches the camera's timed patrol of its preset positions; a refused switch is put back. */
public class TimingCruiseActivity extends BaseActivity {
    private Switch cruiseSwitch;
    private Device device;
    /**
     * Kept as one field so that showCruise can detach this same listener and attach it again.
     */
    private final CompoundButton.OnCheckedChangeListener cruiseListener = (button, isChecked) -> setTimedCruise(isChecked);

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, TimingCruiseActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_cruise);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.setting_timing_cruise);
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> finish());
        cruiseSwitch = findViewById(R.id.timing_cruise_switch);
        device = DeviceCache.getInstance().getDevice(getIntent().getStringExtra("device_id"));
        // The switch gets its listener only inside showCruise. Until the camera's state has
        // arrived, or when the device is unknown or the read fails, toggling sends nothing, which
        // is why setTimedCruise can use device without a null check.
        if (device != null) {
            Velravik.get().getDeviceSdk().command().getTimedCruise(device.getCmdDeviceInfo()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showCruise, e -> ToastUtil.show(this, R.string.net_time_out_failed));
        }
    }

    private void showCruise(boolean open) {
        // Detaching the listener first keeps the programmatic setChecked from firing it and
        // sending the shown state back to the camera.
        cruiseSwitch.setOnCheckedChangeListener(null);
        cruiseSwitch.setChecked(open);
        cruiseSwitch.setOnCheckedChangeListener(cruiseListener);
    }

    private void setTimedCruise(boolean open) {
        Velravik.get().getDeviceSdk().command().setTimedCruise(device.getCmdDeviceInfo(), open).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { }, e -> {
                    // For example, switching on sends true; if that fails, showCruise(false) turns
                    // the switch off again without sending anything.
                    showCruise(!open);
                    ToastUtil.show(this, R.string.set_status_failed);
                });
    }
}
