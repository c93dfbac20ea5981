/*
 * Fetches the offers open to a camera from the cloud service on the worker scheduler and reports
 * them to a CloudSdView on the main scheduler. The view gets loading on, then loading off, then
 * either onEmpty, each offer followed by onNoMore, or onError.
 */
package com.zendanor.video.cloud.presenter;

import app.VelravikApplication;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.zendanor.video.cloud.view.CloudSdView;

/** Asks the cloud for the offers open to a camera and tells the page of each. */
public class PromotionLoader {
    private final CloudSdView view;
    private final PromotionDBManager promotionDBManager;

    public PromotionLoader(CloudSdView view, PromotionDBManager promotionDBManager) {
        this.view = view;
        this.promotionDBManager = promotionDBManager;
    }

    /** type: the kind of offers; stamp: the product they are for. */
    public void loadActivityServices(int type, String deviceId, String stamp) {
        VelravikApplication app = VelravikApplication.getInstance();
        // Loading is turned on before the request starts, so both the result and the error branch
        // turn it off again.
        view.onLoadingChanged(true);
        CloudService.getInstance().getActivityServiceList(type, deviceId, stamp)
                .subscribeOn(app.getWorkerScheduler()).observeOn(app.getMainScheduler())
                .subscribe(result -> {
                    view.onLoadingChanged(false);
                    // An empty list ends with onEmpty alone; onNoMore is sent only after at least
                    // one offer.
                    if (result.getServices().isEmpty()) {
                        view.onEmpty();
                        return;
                    }
                    for (GetActivityServiceListResult.ActivityService service : result.getServices()) {
                        view.onActivityLoaded(service);
                    }
                    view.onNoMore();
                }, error -> {
                    view.onLoadingChanged(false);
                    // String.valueOf gives the text "null" when the error has no message.
                    view.onError(String.valueOf(error.getMessage()));
                });
    }
}
