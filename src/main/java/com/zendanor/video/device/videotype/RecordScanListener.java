/*
 * Logs the result of a media scan of a saved recording under the WarnRecordFragment tag.
 */
package com.zendanor.video.device.videotype;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.garviza.foundation.log.AppLog;

/** Notes where the phone's media store put a saved recording. */
class RecordScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private final WarnRecordFragment fragment;

    RecordScanListener(WarnRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The uri can be null for a file the scanner could not add, and the log then prints it as
        // null.
        AppLog.d("WarnRecordFragment", "scanned " + path + " as " + uri);
    }
}
