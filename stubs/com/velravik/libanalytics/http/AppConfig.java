package com.velravik.libanalytics.http;

import android.content.Context;

/** Stand-in for the analytics service's client settings (the service is not rebuilt). */
public class AppConfig {
    final String appId;
    final String appVersion;

    AppConfig(AppConfigBuilder b) {
        appId = b.appId;
        appVersion = b.appVer;
    }

    public static class AppConfigBuilder {
        private String appId;
        private String appVer;

        public AppConfigBuilder(Context context) {
        }

        public AppConfigBuilder ver(String ver) {
            return this;
        }

        public AppConfigBuilder app_key(String appKey) {
            return this;
        }

        public AppConfigBuilder client_id(String clientId) {
            return this;
        }

        public AppConfigBuilder app_id(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfigBuilder app_ver(String appVer) {
            this.appVer = appVer;
            return this;
        }

        public AppConfigBuilder app_ver_id(String appVerId) {
            return this;
        }

        public AppConfigBuilder company_code(String companyCode) {
            return this;
        }

        public AppConfigBuilder app_type(int appType) {
            return this;
        }

        public AppConfigBuilder package_name(String packageName) {
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
