package com.velravik.sdk.platform.cache;

import android.content.Context;

/** Stand-in for the camera SDK's stored host-account link. */
public class HuaweiIdEntity {
    static final String PREFS = "velravik_huawei_id";

    public void dropTable(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
