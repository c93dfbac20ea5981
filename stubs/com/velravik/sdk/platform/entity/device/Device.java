package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.OnlineType;

import java.util.List;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DataCode;

/** Stand-in for the camera SDK's camera record. */
public class Device {

    /** How the camera wants talk audio coded. */
    public static class AudioRecordExtendData {
        private DataCode dataCode = DataCode.PCM;

        public DataCode getDataCode() {
            return dataCode;
        }

        public void setDataCode(DataCode dataCode) {
            this.dataCode = dataCode;
        }
    }

    private String deviceId;
    private String alias;
    private boolean shared;
    private String hubDeviceId;
    private String ownerAccount;
    private final AudioRecordExtendData audioRecordExtendData = new AudioRecordExtendData();

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public AudioRecordExtendData getAudioRecordExtendData() {
        return audioRecordExtendData;
    }

    public CmdDeviceInfo getCmdDeviceInfo() {
        return getCmdDeviceInfo(false);
    }

    public CmdDeviceInfo getCmdDeviceInfo(boolean direct) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDirect(direct);
        return info;
    }

    private DeviceType deviceType = DeviceType.IPC;
    private List<String> thumbUrls;

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public List<String> getThumbUrls() {
        return thumbUrls;
    }

    public void setThumbUrls(List<String> thumbUrls) {
        this.thumbUrls = thumbUrls;
    }

    /** As the cloud knows the camera now. */
    public OnlineType getOnlineType() {
        com.velravik.sdk.cloud.Cloud.CloudDevice device = com.velravik.sdk.cloud.Cloud.get().device(deviceId);
        return device != null && device.online ? OnlineType.ONLINE : OnlineType.OFFLINE;
    }

    /** The camera's model, such as "GD02"; the stand-in's checks of the model read it. */
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /** The hub this camera hangs under, or null for a camera of its own. */
    public String getHubDeviceId() {
        return hubDeviceId;
    }

    public void setHubDeviceId(String hubDeviceId) {
        this.hubDeviceId = hubDeviceId;
    }

    /** The account name of the camera's owner. */
    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }
}
