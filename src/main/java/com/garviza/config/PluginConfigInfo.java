/*
 * Plain mutable holder of the plug-in's configuration strings. Setters store values and getters
 * return them as given, with no checking or defaults, so each field reads null until its setter
 * has run.
 */
package com.garviza.config;

/** The plug-in's fixed configuration: product series, version, ids and keys. */
public class PluginConfigInfo {
    private String productSeries;
    private String versionCode;
    private String versionName;
    private String applicationId;
    private String clientId;
    private String peckerReportAppKey;
    private String dnsConfigFile;
    private String buglyId;
    /**
     * The re-login chain passes this as the app id when it asks the host for an auth code.
     */
    private String hiLinkPluginAppID;
    private String pluginHmsScope;

    public String getProductSeries() {
        return productSeries;
    }

    public void setProductSeries(String productSeries) {
        this.productSeries = productSeries;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPeckerReportAppKey() {
        return peckerReportAppKey;
    }

    public void setPeckerReportAppKey(String peckerReportAppKey) {
        this.peckerReportAppKey = peckerReportAppKey;
    }

    /**
     * Within this class the DNS file is read only by toString.
     */
    public void setDnsConfigFile(String dnsConfigFile) {
        this.dnsConfigFile = dnsConfigFile;
    }

    public String getBuglyId() {
        return buglyId;
    }

    public void setBuglyId(String buglyId) {
        this.buglyId = buglyId;
    }

    public String getHiLinkPluginAppID() {
        return hiLinkPluginAppID;
    }

    public void setHiLinkPluginAppID(String hiLinkPluginAppID) {
        this.hiLinkPluginAppID = hiLinkPluginAppID;
    }

    public String getPluginHmsScope() {
        return pluginHmsScope;
    }

    @Override
    public String toString() {
        // Prints only the series, version, application id and DNS file. With name "1.2" and code
        // "12" the version shows as "1.2(12)", and unset fields print as "null".
        return "PluginConfigInfo{series=" + productSeries + ", version=" + versionName + "(" + versionCode
                + "), applicationId=" + applicationId + ", dns=" + dnsConfigFile + "}";
    }
}
