/*
 * Saves the first pay web server from the result into PaymentPrefs: its URL built with an empty
 * path, its path, its version, and a loaded flag set to true. Any servers after index 0 are
 * ignored. When the list is null or empty nothing is written, so the loaded flag keeps whatever
 * value it had.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.cloud.util.PaymentPrefs;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;

import rx.functions.Action1;

import java.util.List;

class PayWebServersCallback implements Action1<GetPayWebServersResult> {
    final SpecialVideoActivity activity;
    PayWebServersCallback(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetPayWebServersResult getPayWebServersResult) {
        List<PayWebServer> infos = getPayWebServersResult.getPayWebServersList();
        if (infos != null && infos.size() > 0) {
            PayWebServer info = infos.get(0);
            String curServer = info.getUrlStringWithPath("");
            String path = info.getPath();
            int version = info.getVersion();
            PaymentPrefs.getInstance().setServerUrl(curServer);
            PaymentPrefs.getInstance().setServerPath(path);
            PaymentPrefs.getInstance().setServerVersion(version);
            PaymentPrefs.getInstance().setServerLoaded(true);
        }
    }
}
