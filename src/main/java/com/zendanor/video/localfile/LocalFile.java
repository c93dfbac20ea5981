package com.zendanor.video.localfile;

import java.io.File;

import app.VelravikApplication;

/**
 * The phone-side place of one camera's captures and recordings: its gallery ids from the cloud
 * and the folder the files go to.
 */
public class LocalFile {
    private String deviceId;
    private String galleryId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGalleryId(String galleryId) {
        this.galleryId = galleryId;
    }

    /** The cloud's earlier gallery ids: nothing here reads them. */
    public void setPrevGalleryIds(String prevGalleryIds) {
    }

    /** The gallery the files belong to; they are kept per gallery. */
    public String getUserId() {
        return galleryId;
    }

    public String getRootPath() {
        return new File(VelravikApplication.getInstance().getExternalFilesDir(null), "gallery").getAbsolutePath();
    }

    public String getSaveDir() {
        File dir = new File(getRootPath(), galleryId + File.separator + deviceId);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
