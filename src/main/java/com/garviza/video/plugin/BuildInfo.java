/*
 * Compile-time constants describing this build: identifiers, build type, brand, package and
 * process names, product series, version, and a client ID config file name.
 */
package com.garviza.video.plugin;

public final class BuildInfo {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String BUILD_ID = "769000eb51";
    public static final String BUILD_TIME = "16:21:43 GMT+8";
    public static final String BUILD_TYPE = "release";
    public static final String BRAND = "HuaWei";
    public static final String CERT_HEX = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100cf9d8c3a47e7e6268e12d87f4eb09ff503fbb41dfa78e1e473e636967e3998dbb6e74e363f7a241d5b994359c3c134b2f1e4f9e6af197137e921b3870f9c0d798790d00f0b7e1eab6aa0965b971dca362de9b0d38d53cf78b6203a28210e00521c143fe230c387edb5a9868e58b60a871906793bc5cc288dbeb740963d844121e571622080ba6c40df1f9e22a8ccd76837e3e74d8f4c6a693b8200db29227268503071bc976f979bbec2c8666ef535d4b4a5eb479fc139e24c7046c75bff1a73eacf8d0c9136ad0afff73911f7049c1aa4b8af1867c1a2a45707e6f2c35e36ff955ee50d500e415854432e4960ca88a70111de72eb96848e7e452a07c45f17f50203010001";
    public static final String CHECKSUM = "YOUR_APP_SECRET";
    public static final boolean DEBUG = false;
    public static final String MODULE_CODE = "3dd7cefa";
    public static final String PACKAGE_NAME = "com.garviza.video.plugin.hq5s";
    public static final String PROCESS_NAME = "com.huawei.smarthome:p1";
    /**
     * Matches the "hq5s" literal that MainActivity.startPlugin checks and the "hq5s" case that
     * PluginConfig maps to 41.
     */
    public static final String PRODUCT_SERIES = "hq5s";
    public static final String VERSION_NAME = "2.0.1.2";
    /**
     * Follows VERSION_NAME with two digits for each part after the first: 2, 00, 01, 02 gives
     * 200102.
     */
    public static final int VERSION_CODE = 200102;
    public static final String SERIAL_CODE = "12QLNF2F";
    public static final String CLIENT_ID_CONF_FILE = "client_id_type_hq5s.conf";
}
