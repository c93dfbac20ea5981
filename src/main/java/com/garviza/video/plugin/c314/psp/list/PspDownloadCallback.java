/*
 * Receives the asynchronous download of a point image started by the adapter. A successful body is
 * saved to the point's local image path and the row is refreshed on the UI thread. Failures are
 * only logged.
 */
package com.garviza.video.plugin.c314.psp.list;

import com.garviza.foundation.log.AppLog;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class PspDownloadCallback implements Callback {
    final PspAdapter adapter;
    final VisitPoint visitPoint;
    final int position;

    PspDownloadCallback(PspAdapter adapter, VisitPoint visitPoint, int position) {
        this.adapter = adapter;
        this.visitPoint = visitPoint;
        this.position = position;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppLog.i(adapter.tag,"download failure");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            AppLog.i(adapter.tag,"download failure");
            response.close();
            return;
        }
        AppLog.i(adapter.tag,"download success");
        // The path comes from the point id, the same key convert uses, so the next bind finds the
        // saved file; saveImage writes nothing unless the body is valid Base64.
        PspAdapter.saveImage(adapter.getPspImagePath(visitPoint.getPoint_id()), response.body().bytes());
        adapter.notifyItemOnUiThread(position);
        AppLog.i(adapter.tag,"save success");
    }
}
