package com.garviza.video.plugin.c314.setting.ai;

import android.content.Context;
import android.content.Intent;

/** The AI settings that the AI intro opens for AI products: the guard settings screen. */
public class SettingAIActivity extends SettingAIActivityDZ01 {

    public static void start(Context context, String deviceId) {
        context.startActivity(new Intent(context, SettingAIActivity.class).putExtra("device_id", deviceId));
    }
}
