package com.garviza.video.plugin.c314.nps.beans;

/** The host's answer to an NPS request: a response code ("200": ok) and its data. */
public class NpsResponse<T> {
    private String responseCode;
    private T responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public T getResponseData() {
        return responseData;
    }
}
