/*
 * Mutable bean that is passed between components as a Parcel. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and CREATOR connects the two for Android.
 * Every other method is a plain getter or setter with no validation, so the class only carries
 * values.
 */
package com.garviza.plugin.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the host (or the debug auth service) tells the plug-in about the user and the camera it
 * opens: ids, names, rooms, role, tokens and locale.
 */
public class PluginAuthInfo implements Parcelable {

    private String uuid;
    private String deviceName;
    private String hostForm;
    private String token;
    private String userId;
    private String accountName;
    /**
     * When never set, the ints and the boolean default to 0 and false, and the object fields
     * default to null.
     */
    private int ownershipType;
    private String ak;
    private String sk;
    private int ddp;
    private String extras;
    private String huaweiDeviceId;
    private String deviceId;
    private String deviceRoomName;
    /**
     * Sent as a length-prefixed string array; a null array comes back as null.
     */
    private String[] roomList;
    private String mac;
    private String accessId;
    private String invokeIntent;
    private String role;
    private String sdkVersion;
    /**
     * Travels through Java serialization, unlike the string fields.
     */
    private java.util.Locale locale;
    private boolean hasNewRom;
    private String huaweiOpenId;
    private String productAlias;

    /**
     * Leaves every field at its default for the caller to fill through setters.
     */
    public PluginAuthInfo() {
    }

    /**
     * Reads must mirror writeToParcel one for one. A field added, removed or moved on one side
     * only shifts every later read, so values land in the wrong fields or a read fails.
     */
    protected PluginAuthInfo(Parcel in) {
        uuid = in.readString();
        deviceName = in.readString();
        hostForm = in.readString();
        token = in.readString();
        userId = in.readString();
        accountName = in.readString();
        // Read with readInt because writeToParcel writes ownershipType and ddp as ints.
        ownershipType = in.readInt();
        ak = in.readString();
        sk = in.readString();
        ddp = in.readInt();
        extras = in.readString();
        huaweiDeviceId = in.readString();
        deviceId = in.readString();
        deviceRoomName = in.readString();
        roomList = in.createStringArray();
        mac = in.readString();
        accessId = in.readString();
        invokeIntent = in.readString();
        role = in.readString();
        sdkVersion = in.readString();
        // The serialized value is cast back to a Locale; a null written on the other side reads
        // back as null.
        locale = (java.util.Locale) in.readSerializable();
        // Any nonzero int counts as true; writeToParcel only writes 1 or 0.
        hasNewRom = in.readInt() != 0;
        huaweiOpenId = in.readString();
        productAlias = in.readString();
    }

    /**
     * The write order is the wire format. The Parcel constructor reads the same sequence, so a new
     * field must go at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(deviceName);
        dest.writeString(hostForm);
        dest.writeString(token);
        dest.writeString(userId);
        dest.writeString(accountName);
        dest.writeInt(ownershipType);
        dest.writeString(ak);
        dest.writeString(sk);
        dest.writeInt(ddp);
        dest.writeString(extras);
        dest.writeString(huaweiDeviceId);
        dest.writeString(deviceId);
        dest.writeString(deviceRoomName);
        // The receiving side gets a new array built by createStringArray, not the sender's array.
        dest.writeStringArray(roomList);
        dest.writeString(mac);
        dest.writeString(accessId);
        dest.writeString(invokeIntent);
        dest.writeString(role);
        dest.writeString(sdkVersion);
        dest.writeSerializable(locale);
        // The flag is written as an int: 1 for true, 0 for false.
        dest.writeInt(hasNewRom ? 1 : 0);
        dest.writeString(huaweiOpenId);
        dest.writeString(productAlias);
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when it rebuilds the object from a Parcel, so
     * renaming it breaks unparcelling.
     */
    public static final Creator<PluginAuthInfo> CREATOR = new Creator<PluginAuthInfo>() {
        @Override
        public PluginAuthInfo createFromParcel(Parcel in) {
            return new PluginAuthInfo(in);
        }

        @Override
        public PluginAuthInfo[] newArray(int size) {
            // Returns an array of the requested size that holds only nulls.
            return new PluginAuthInfo[size];
        }
    };

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getHostForm() {
        return hostForm;
    }

    public void setHostForm(String hostForm) {
        this.hostForm = hostForm;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getOwnershipType() {
        return ownershipType;
    }

    public void setOwnershipType(int ownershipType) {
        this.ownershipType = ownershipType;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public int getDdp() {
        return ddp;
    }

    public void setDdp(int ddp) {
        this.ddp = ddp;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getHuaweiDeviceId() {
        return huaweiDeviceId;
    }

    public void setHuaweiDeviceId(String huaweiDeviceId) {
        this.huaweiDeviceId = huaweiDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceRoomName() {
        return deviceRoomName;
    }

    public void setDeviceRoomName(String deviceRoomName) {
        this.deviceRoomName = deviceRoomName;
    }

    /**
     * Returns the stored array itself, so a caller who changes its elements also changes this
     * object.
     */
    public String[] getRoomList() {
        return roomList;
    }

    public void setRoomList(String[] roomList) {
        this.roomList = roomList;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getInvokeIntent() {
        return invokeIntent;
    }

    public void setInvokeIntent(String invokeIntent) {
        this.invokeIntent = invokeIntent;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public java.util.Locale getLocale() {
        return locale;
    }

    public void setLocale(java.util.Locale locale) {
        this.locale = locale;
    }

    public boolean getHasNewRom() {
        return hasNewRom;
    }

    public void setHasNewRom(boolean hasNewRom) {
        this.hasNewRom = hasNewRom;
    }

    public String getHuaweiOpenId() {
        return huaweiOpenId;
    }

    public void setHuaweiOpenId(String huaweiOpenId) {
        this.huaweiOpenId = huaweiOpenId;
    }

    public String getProductAlias() {
        return productAlias;
    }

    public void setProductAlias(String productAlias) {
        this.productAlias = productAlias;
    }
}
