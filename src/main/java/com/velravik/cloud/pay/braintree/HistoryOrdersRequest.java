package com.velravik.cloud.pay.braintree;

import java.io.Serializable;

/** What the order history page is asked for: the signed-in user's orders of one device, in a language. */
public class HistoryOrdersRequest implements Serializable {
    private final String access_token;
    private final String device_id;
    private final String language;

    public HistoryOrdersRequest(String accessToken, String deviceId, String language) {
        this.access_token = accessToken;
        this.device_id = deviceId;
        this.language = language;
    }
}
