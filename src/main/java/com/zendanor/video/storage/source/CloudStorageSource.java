package com.zendanor.video.storage.source;

/** Where a camera's cloud-recording state is read from. */
public enum CloudStorageSource {
    SERVER_ONLY
}
