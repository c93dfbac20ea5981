package com.velravik.sdk.sharepermission;

/** Stand-in for the camera SDK's share permission: a permission's value and whether it is granted (status 1). */
public class DevSharePermission {
    private final int permissionValue;
    private final int status;

    public DevSharePermission(int permissionValue, int status) {
        this.permissionValue = permissionValue;
        this.status = status;
    }

    public int getPermissionValue() {
        return permissionValue;
    }

    public int getStatus() {
        return status;
    }
}
