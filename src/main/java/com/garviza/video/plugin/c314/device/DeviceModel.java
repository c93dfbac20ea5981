/*
 * Answers product-family questions for this build by comparing the fixed code "hq5s" with the
 * product constants, so every model and series check has a constant result. Only isHq5sModel,
 * isHq5sSeries and isNpsSupported return true. isHashMatchE is the only check that depends on
 * runtime data: it reads the product alias from the app's plugin auth info.
 */
package com.garviza.video.plugin.c314.device;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.plugin.domain.model.PluginAuthInfo;

/**
 * The checks below compare against "hq5s", the product code this build targets.
 */
public class DeviceModel {
    public static final String PRODUCT_GD = "gd01";
    public static final String PRODUCT_HQ3 = "hq3";
    public static final String PRODUCT_HQ3S = "hq3s";
    public static final String PRODUCT_HQ8 = "hq8";
    public static final String PRODUCT_HQ9S = "hq9s";
    public static final String PRODUCT_DZ = "dz01";
    public static final String PRODUCT_HQ5S = "hq5s";
    public static final String PRODUCT_RQ3L = "rq3l";

    public static String getEmptyProductCode() {
        return "";
    }

    public static boolean isGdModel() {
        // TextUtils.equals compares by content, so this is false here because "hq5s" differs from
        // "gd01".
        return TextUtils.equals("hq5s", PRODUCT_GD);
    }

    public static boolean isDzModel() {
        return TextUtils.equals("hq5s", PRODUCT_DZ);
    }

    public static boolean isHq5sModel() {
        return TextUtils.equals("hq5s", PRODUCT_HQ5S);
    }

    public static boolean isHq8Model() {
        return TextUtils.equals("hq5s", PRODUCT_HQ8);
    }

    public static boolean isHq3Model() {
        return TextUtils.equals("hq5s", PRODUCT_HQ3);
    }

    public static boolean isHq9sModel() {
        return TextUtils.equals("hq5s", PRODUCT_HQ9S);
    }

    public static boolean isHq3sModel() {
        return TextUtils.equals("hq5s", PRODUCT_HQ3S);
    }

    public static boolean isRq3lModel() {
        return TextUtils.equals("hq5s", PRODUCT_RQ3L);
    }

    public static boolean isHq3Series() {
        // The switch mirrors a string switch: the case value is the String hashCode of "hq3"
        // (104*961 + 113*31 + 51 = 103498). The equals check guards against hash collisions.
        // "hq5s" hashes to 3208615, so this returns false.
        switch ("hq5s".hashCode()) {
            case 103498:
                if ("hq5s".equals(PRODUCT_HQ3)) {
                    return true;
                }
                break;
        }

        return false;
    }

    public static boolean isHq3Compatible() {
        switch ("hq5s".hashCode()) {
            case 103498:
                if ("hq5s".equals(PRODUCT_HQ3)) {
                    return true;
                }
                break;
        }

        return false;
    }

    public static boolean isHq8Series() {
        switch ("hq5s".hashCode()) {
            // 103503 is the hashCode of "hq8", which differs from the one for "hq5s", so this
            // returns false.
            case 103503:
                if ("hq5s".equals(PRODUCT_HQ8)) {
                    return true;
                }
                break;
        }

        return false;
    }

    public static boolean isHq5sSeries() {
        switch ("hq5s".hashCode()) {
            // 3208615 is the hashCode of "hq5s" (104*29791 + 113*961 + 53*31 + 115), so this case
            // is taken and the equals check returns true.
            case 3208615:
                if ("hq5s".equals(PRODUCT_HQ5S)) {
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Inverse of isHq5sSeries, so it returns false in this build.
     */
    public static boolean isNotHq5sSeries() {
        switch ("hq5s".hashCode()) {
            case 3208615:
                if ("hq5s".equals(PRODUCT_HQ5S)) {
                    return false;
                }
                break;
        }

        return true;
    }

    // no product of this build uses the AI setting page
    public static boolean isAiSettingProduct() {
        return false;
    }

    /**
     * Whether the live screen uses the c314 screens (SpecialVideoFragment2): the series the host
     * opened the plug-in for, by its launch activity's alias, is hq5s. Without a launch the series
     * is this build's, hq5s.
     */
    public static boolean isHashMatchE() {
        PluginAuthInfo authInfo = VelravikApplication.getInstance().getAuthInfo();
        // A missing auth info or alias falls back to PRODUCT_HQ5S, so the check passes unless an
        // alias says otherwise; an alias such as "hq3" gives false.
        String series = authInfo == null || authInfo.getProductAlias() == null ? PRODUCT_HQ5S : authInfo.getProductAlias();
        switch (series.hashCode()) {
            case 3208615:
                if (series.equals(PRODUCT_HQ5S)) {
                    return true;
                }
                break;
        }

        return false;
    }

    /** Whether the live screen invites the owner to the NPS questionnaire: the hq5s series does. */
    public static boolean isNpsSupported() {
        return isHq5sSeries();
    }
}
