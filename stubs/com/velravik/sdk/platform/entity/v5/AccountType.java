package com.velravik.sdk.platform.entity.v5;

/** Stand-in for the camera SDK's kinds of third-party account. */
public enum AccountType {
    PHONE(1), EMAIL(2), HUAWEI(7);

    private final int type;

    AccountType(int type) {
        this.type = type;
    }

    public static AccountType getAccoutType(int type) {
        for (AccountType t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        throw new IllegalArgumentException("account type " + type);
    }
}
