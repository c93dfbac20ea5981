package com.garviza.video.plugin.c314.setting;

import android.content.Context;
import android.content.Intent;

import com.garviza.video.plugin.c314.setting.ai.SettingAIActivityDZ01;

/** The home-guard settings that the live screen opens: the guard settings screen. */
public class HouseGuardSettingActivity extends SettingAIActivityDZ01 {

    public static void start(Context context, String deviceId) {
        context.startActivity(new Intent(context, HouseGuardSettingActivity.class).putExtra("device_id", deviceId));
    }

    public static void launch(Context context, String deviceId) {
        start(context, deviceId);
    }
}
