package com.velravik.sdk.cloud.v5.promotions;

import android.content.Context;

/** Stand-in for the camera SDK's local store of cloud promotions, opened for a context. */
public class PromotionDBManager {
    public PromotionDBManager(Context context) {
    }
}
