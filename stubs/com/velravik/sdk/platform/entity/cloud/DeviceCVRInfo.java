package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;

/**
 * Stand-in for the camera SDK's cloud video recording plan of a camera: how it records, since when
 * (ms), how many days it keeps, and until when it runs (ms).
 */
public class DeviceCVRInfo {
    private final ServiceRecordType serviceRecordType;
    private final long createTime;
    private final int cycleDays;
    private final long expireTime;
    private final long fetchTime = System.currentTimeMillis();

    public DeviceCVRInfo(ServiceRecordType serviceRecordType, long createTime, int cycleDays, long expireTime) {
        this.serviceRecordType = serviceRecordType;
        this.createTime = createTime;
        this.cycleDays = cycleDays;
        this.expireTime = expireTime;
    }

    public ServiceRecordType getServiceRecordType() {
        return serviceRecordType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /** Whether the plan had run out when the cloud answered. */
    public boolean isExpiredWhenFetched() {
        return expireTime <= fetchTime;
    }
}
