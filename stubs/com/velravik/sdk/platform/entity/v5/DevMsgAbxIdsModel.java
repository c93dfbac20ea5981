package com.velravik.sdk.platform.entity.v5;

/** Stand-in for the camera SDK's record of a face the camera itself holds; only its type is used. */
public class DevMsgAbxIdsModel {
}
