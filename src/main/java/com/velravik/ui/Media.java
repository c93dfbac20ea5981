package com.velravik.ui;

import android.net.Uri;

/** A picture or clip on the phone, as the gallery lists it. */
public class Media {
    private final Uri uri;
    private MediaType mediaType;

    public Media(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
