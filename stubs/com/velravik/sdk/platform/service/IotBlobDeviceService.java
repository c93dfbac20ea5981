package com.velravik.sdk.platform.service;

import com.sun.net.httpserver.HttpServer;
import com.velravik.sdk.platform.result.v5.blob.DevicePanoramaResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Stand-in for the camera SDK's blob service of the cloud: it keeps each camera's uploaded
 * panorama (its MD5 and its Base64 text) and serves the text over HTTP on this
 * machine's loopback address, at the URL it hands out.
 */
public class IotBlobDeviceService {
    private static final IotBlobDeviceService INSTANCE = new IotBlobDeviceService();

    private final Map<String, String[]> blobs = new HashMap<>();
    private HttpServer server;

    public static IotBlobDeviceService getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        blobs.clear();
    }

    /** The stored MD5 and Base64 text of a camera's panorama, or null. */
    public synchronized String[] blob(String deviceId) {
        return blobs.get(deviceId);
    }

    public Observable<DevicePanoramaResult> getDevicePanorama(final int type, final String deviceId) {
        return Observable.fromCallable(() -> {
            String[] blob = blob(deviceId);
            if (blob == null) {
                return new DevicePanoramaResult(null, null);
            }
            return new DevicePanoramaResult(baseUrl() + deviceId, blob[0]);
        });
    }

    public Observable<Boolean> uploadDevicePanorama(final int type, final String deviceId, final String md5,
                                                    final String base64) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                blobs.put(deviceId, new String[]{md5, base64});
            }
            return true;
        });
    }

    private synchronized String baseUrl() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/blob/", exchange -> {
                String[] parts = exchange.getRequestURI().getPath().split("/");
                String[] blob = blob(parts[parts.length - 1]);
                byte[] body = blob == null ? new byte[0] : blob[1].getBytes(StandardCharsets.US_ASCII);
                exchange.sendResponseHeaders(blob == null ? 404 : 200, blob == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/blob/";
    }
}
