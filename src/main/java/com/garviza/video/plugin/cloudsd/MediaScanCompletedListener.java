/*
 * After the media scanner finishes a file, broadcasts a MEDIA_SCANNER_SCAN_FILE intent carrying
 * the scanned URI through the fragment's activity.
 */
package com.garviza.video.plugin.cloudsd;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final SpecialCloudAndSDFragment1 fragment;

    MediaScanCompletedListener(SpecialCloudAndSDFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A detached fragment has no activity, so in that case the broadcast is skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        }
    }
}
