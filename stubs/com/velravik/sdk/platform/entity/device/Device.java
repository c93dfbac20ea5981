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
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        return info;
    }

    /** A direct link reaches the camera at the same address. */
    public CmdDeviceInfo getCmdDeviceInfo(boolean direct) {
        return getCmdDeviceInfo();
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

    private OnlineType onlineType;

    /** The state set on this record, else as the cloud knows the camera now. */
    public OnlineType getOnlineType() {
        if (onlineType != null) {
            return onlineType;
        }
        com.velravik.sdk.cloud.Cloud.CloudDevice device = com.velravik.sdk.cloud.Cloud.get().device(deviceId);
        return device == null || !device.online ? OnlineType.OFFLINE : device.sleeping ? OnlineType.SLEEP : OnlineType.ONLINE;
    }

    /** The app's note of the camera's state (awake, asleep or gone), on this record only. */
    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    /** When the camera was added to its account (ms), 0 when the cloud does not know it. */
    public long getDeviceBindTime() {
        com.velravik.sdk.cloud.Cloud.CloudDevice device = com.velravik.sdk.cloud.Cloud.get().device(deviceId);
        return device == null ? 0L : device.bindTime;
    }

    /** The firmware version the camera reported, or null before it did. */
    public String getDeviceRomCurVer() {
        return romInfo == null ? null : romInfo.deviceRomCurVer;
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

    /** The permissions its owner gave, as the cloud knows them now. */
    public List<com.velravik.sdk.sharepermission.DevSharePermission> getGivenPermissions() {
        return com.velravik.sdk.cloud.Cloud.get().device(deviceId).givenPermissions;
    }

    private String productCode;
    private RomInfo romInfo;

    /** The camera's product series, e.g. "hq5s" or "dz01". */
    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /** The firmware the camera reported, or null before it did. */
    public RomInfo getRomInfo() {
        return romInfo;
    }

    public void setRomInfo(RomInfo romInfo) {
        this.romInfo = romInfo;
    }

    /** Whether a list has the camera picked; the picture a list shows for it. */
    public DeviceCheck deviceCheck = DeviceCheck.DEVICE_NOT_CHECK;
    public String img_path;

    public Device() {
    }

    /** A copy of the camera's id, name, type, model and product lines. */
    public Device(Device other) {
        deviceId = other.deviceId;
        alias = other.alias;
        deviceType = other.deviceType;
        model = other.model;
        productTypes = other.productTypes;
    }

    private List<com.velravik.sdk.platform.constant.device.ProductType> productTypes;

    /** The product lines the camera belongs to; unset, a recorder is an NVR and any other camera an IPC. */
    public List<com.velravik.sdk.platform.constant.device.ProductType> getProductTypes() {
        if (productTypes == null) {
            return java.util.Collections.singletonList(deviceType == DeviceType.NVR_NO_MIX_MULTI_CHANNEL
                    ? com.velravik.sdk.platform.constant.device.ProductType.NVR : com.velravik.sdk.platform.constant.device.ProductType.IPC);
        }
        return productTypes;
    }

    public void setProductTypes(List<com.velravik.sdk.platform.constant.device.ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    /** A camera has one channel. */
    public int getChannelNum() {
        return 1;
    }
}
