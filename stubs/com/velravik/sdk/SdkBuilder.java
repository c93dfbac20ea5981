package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.platform.constant.base.ApiType;

/** Stand-in for the camera SDK's settings. */
public class SdkBuilder {
    private final Context context;
    private String enterpriseCode;
    private String clientId;
    private ApiType apiType;
    private boolean reportLog;

    private SdkBuilder(Context context) {
        this.context = context;
    }

    public static SdkBuilder build(Context context, Object host) {
        return new SdkBuilder(context);
    }

    public void enterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public void clientId(String clientId) {
        this.clientId = clientId;
    }

    public void apiType(ApiType apiType) {
        this.apiType = apiType;
    }

    public void reportLog(boolean reportLog) {
        this.reportLog = reportLog;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getClientId() {
        return clientId;
    }

    public Context getContext() {
        return context;
    }
}
